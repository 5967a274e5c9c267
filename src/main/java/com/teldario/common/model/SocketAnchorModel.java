/*
 * Wraps an int mid and a DataBean holding one anchor's profile, with a list of EvaluationBean
 * entries nested inside it. The three classes are plain holders: accessors read and write fields
 * with no checks, and nothing ties mid to the data. DataBean's fields use snake_case names with
 * matching accessors such as getAnchor_accid, and several of them start with filled-in sample
 * values rather than empty ones.
 */
package com.teldario.common.model;

import java.util.List;

public class SocketAnchorModel {

    /**
     * data is null and mid is 0 until set, so readers of getData must handle a missing body.
     */
    private DataBean data;
    private int mid;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    /**
     * Static nested, so it can be created without a SocketAnchorModel instance.
     */
    public static class DataBean {

        /**
         * Seven of the fields from here through video_url start with sample values (an account id,
         * an anchor id, a price of 50 and four strings), so a DataBean made with new and left
         * unfilled reports these instead of 0 or null; anchor_im_id is the exception and starts
         * null.
         */
        private int anchor_accid = 3357;
        private int anchor_id = 100064;
        private String anchor_im_id;
        private int video_chat_price = 50;
        private String nickname = "测试主播";
        private String image_url = "http://cdn.example/Uploads/3357/3357_1612161969925.jpg";
        private String motto = "啦啦啦啦啦啦啦啦太可怜了空突突突看看图啦啦啦啦特警力量力量力量图啦啦啦啦啦啦特警力量力量力量啦啦啦啦";
        private String video_url = "http://media.example/Uploads/5786/5786_video_1604545864372.mp4";
        /**
         * These three strings and the evaluation list have no preset and stay null until set;
         * evaluation is null, not an empty list, when never set.
         */
        private String headFrame;
        private String honoraryTitleImage;
        private String honoraryTitle;
        private List<EvaluationBean> evaluation;

        public String getHonoraryTitleImage() {
            return honoraryTitleImage;
        }

        public void setHonoraryTitleImage(String honoraryTitleImage) {
            this.honoraryTitleImage = honoraryTitleImage;
        }

        public void setHonoraryTitle(String honoraryTitle) {
            this.honoraryTitle = honoraryTitle;
        }

        public String getHonoraryTitle() {
            return honoraryTitle;
        }

        public void setHeadFrame(String headFrame) {
            this.headFrame = headFrame;
        }

        public String getHeadFrame() {
            return headFrame;
        }

        public int getAnchor_accid() {
            return anchor_accid;
        }

        public void setAnchor_accid(int anchor_accid) {
            this.anchor_accid = anchor_accid;
        }

        public int getAnchor_id() {
            return anchor_id;
        }

        public void setAnchor_id(int anchor_id) {
            this.anchor_id = anchor_id;
        }

        public String getAnchor_im_id() {
            return anchor_im_id;
        }

        public void setAnchor_im_id(String anchor_im_id) {
            this.anchor_im_id = anchor_im_id;
        }

        public int getVideo_chat_price() {
            return video_chat_price;
        }

        public void setVideo_chat_price(int video_chat_price) {
            this.video_chat_price = video_chat_price;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getMotto() {
            return motto;
        }

        public void setMotto(String motto) {
            this.motto = motto;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public List<EvaluationBean> getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(List<EvaluationBean> evaluation) {
            this.evaluation = evaluation;
        }

        /**
         * Each entry has three strings, all null until set, and no link back to its DataBean.
         */
        public static class EvaluationBean {

            private String nickname;
            private String image_url;
            private String label;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }
    }
}

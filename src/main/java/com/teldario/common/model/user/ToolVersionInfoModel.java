/*
 * Fetches version information and holds the reply. loadData sends an asynchronous OkGo GET to the
 * version info URL carrying whatever map HttpManager.signParams returns when given null. It hands
 * the result to a raw JsonCallback, so the compiler does not tie the callback's type to this
 * class. The reply's DataBean holds a reviewed_info list and a VersionInfoBean. That bean has
 * minimum and latest version strings, a description, a download URL, an update type, a log device
 * id and three string-to-string maps of minimum versions.
 */
package com.teldario.common.model.user;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ToolVersionInfoModel {

    private int code;
    private String msg;
    private DataBean data;


    public static void loadData(Object tag, JsonCallback callback) {
        // Unlike the other loaders in this package, no caller value such as an account id is sent;
        // only what signParams produces goes on the request.
        TreeMap<String, String> params = null;
        Map<String, String> map = HttpManager.getInstance().signParams(params);
        // tag and params appear in the opposite order to the other loaders. Both are builder calls
        // on the same request, so the order does not change what is sent.
        OkGo.get(ApiUrls.create().versionInfoUrl())
                .tag(tag)
                .params(map)
                .execute(callback);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * reviewed_info is null, not an empty list, until set.
         */
        private List<String> reviewed_info;
        private VersionInfoBean version_info;

        public void setReviewed_info(List<String> reviewed_info) {
            this.reviewed_info = reviewed_info;
        }

        public List<String> getReviewed_info() {
            return reviewed_info;
        }

        public VersionInfoBean getVersion_info() {
            return version_info;
        }

        public void setVersion_info(VersionInfoBean version_info) {
            this.version_info = version_info;
        }

        /**
         * Version values are plain strings that nothing here parses or compares. Compared as text,
         * "1.10" sorts before "1.9", so any numeric ordering is left to whatever reads them.
         */
        public static class VersionInfoBean {
            /**
             * Three HashMap<String,String> values: a general one, one for anchors and one for
             * customers. HashMap iteration order is unspecified and each map is null until set, so
             * readers should look up by key rather than rely on order.
             */
            private HashMap<String,String> minimum_version_array;
            private HashMap<String,String> anchor_minimum_version_array;
            private HashMap<String,String> customer_minimum_version_array;

            private String log_device_id;
            private String minimum_version;
            private String latest_version;
            private String version_description;
            private String latest_download_url;
            /**
             * update_type is kept as a string, not a number, so readers compare it as text.
             */
            private String update_type;

            public HashMap<String, String> getMinimum_version_array() {
                return minimum_version_array;
            }

            public HashMap<String, String> getAnchor_minimum_version_array() {
                return anchor_minimum_version_array;
            }

            public HashMap<String, String> getCustomer_minimum_version_array() {
                return customer_minimum_version_array;
            }

            public void setAnchor_minimum_version_array(HashMap<String, String> anchor_minimum_version_array) {
                this.anchor_minimum_version_array = anchor_minimum_version_array;
            }

            public void setCustomer_minimum_version_array(HashMap<String, String> customer_minimum_version_array) {
                this.customer_minimum_version_array = customer_minimum_version_array;
            }

            public void setMinimum_version_array(HashMap<String, String> minimum_version_array) {
                this.minimum_version_array = minimum_version_array;
            }


            public String getLog_device_id() {
                return log_device_id;
            }

            public void setLog_device_id(String log_device_id) {
                this.log_device_id = log_device_id;
            }

            public String getLatest_version() {
                return latest_version;
            }

            public void setLatest_version(String latest_version) {
                this.latest_version = latest_version;
            }

            public String getVersion_description() {
                return version_description;
            }

            public void setVersion_description(String version_description) {
                this.version_description = version_description;
            }

            public String getLatest_download_url() {
                return latest_download_url;
            }

            public void setLatest_download_url(String latest_download_url) {
                this.latest_download_url = latest_download_url;
            }

            public String getUpdate_type() {
                return update_type;
            }

            public void setUpdate_type(String update_type) {
                this.update_type = update_type;
            }

            public void setMinimum_version(String minimum_version) {
                this.minimum_version = minimum_version;
            }

            public String getMinimum_version() {
                return minimum_version;
            }
        }
    }
}

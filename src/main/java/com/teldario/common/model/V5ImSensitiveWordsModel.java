/*
 * Fetches the sensitive-word list from the server once and hands it to WordFilter to build its
 * trie. initDataFromServer sends a signed GET with the account id and type 1. On success, only the
 * first data entry's keywords string is read; it is split on | into a set of words, and that set
 * goes to WordFilter.buildTrie.
 */
package com.teldario.common.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.WordFilter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@SuppressWarnings("unused")
public class V5ImSensitiveWordsModel {

    private int code;
    private String msg;
    private List<DataBean> data;

    public static void initDataFromServer(Object tag) {
        // A non-null trieRoot means the trie is already built, so later calls send no request.
        // Until the first reply arrives, each repeated call can start another request.
        if (WordFilter.trieRoot != null) {
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", AccountHelper.getInstance().getAccountId());
        params.put("type", "1");
        Map<String, String> param = HttpManager.getInstance().signParams(params);

        OkGo.<V5ImSensitiveWordsModel>get(ApiUrls.create().timKeywordsUrl())
                .params(param)
                .tag(tag)
                .execute(new JsonCallback<V5ImSensitiveWordsModel>() {
                    @Override
                    public void onSuccess(Response<V5ImSensitiveWordsModel> response) {
                        V5ImSensitiveWordsModel v5ImSensitiveWordsModel = response.body();
                        if (v5ImSensitiveWordsModel.getData() != null && v5ImSensitiveWordsModel.getData().size() > 0) {
                            // Entries after the first are not read. An empty or absent data list
                            // leaves the trie unbuilt, so the next call will request the list
                            // again.
                            initSensitive(v5ImSensitiveWordsModel.getData().get(0));
                        }
                    }
                });
    }

    private static void initSensitive(V5ImSensitiveWordsModel.DataBean dataBean) {
        String keywords = dataBean.getKeywords();

        LogUtils.log("我的敏感词" + dataBean.getKeywords());

        String[] words;
        // split takes a regex, where a bare | means alternation, so it has to be escaped. For
        // example, a|b|a splits into a, b, a.
        if (keywords.contains("|")) {
            words = keywords.split("\\|");
        } else {
            words = new String[]{keywords};
        }

        List<String> badwords = Arrays.asList(words);
        // The HashSet drops duplicates and order, so the example above reaches buildTrie as the
        // two words a and b.
        Set<String> set = new HashSet<>();
        set.addAll(badwords);
        WordFilter.buildTrie(set);
    }

    public static class DataBean {
        private String keywords;

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getKeywords() {
            return keywords;
        }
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}

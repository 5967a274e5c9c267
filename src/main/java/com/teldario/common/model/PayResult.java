/*
 * Copies the resultStatus and result entries of a raw string map into fields and ignores every
 * other key.
 */
package com.teldario.common.model;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2: resultStatus ("9000" = paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) {
            return;
        }
        // A key absent from the map also leaves its field null.
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

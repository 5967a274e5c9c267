package com.branolio.yuechat.common.dialog;

import android.content.Context;

import com.teldario.common.dialog.PrivacyDialog;

/**
 * 用户协议与隐私政策弹窗：the library's privacy dialog; the listener may be set after show(),
 * because the buttons read it when they are clicked.
 */
public class AgreementDialog extends PrivacyDialog {

    public AgreementDialog(Context context) {
        super(context);
    }

    public void setListener(PrivacyCallback listener) {
        setCallback(listener);
    }
}

package com.teldario.common.model.user;

import com.teldario.common.model.AccountInfoModel;

/**
 * 主播
 */

public class AnchorInformationModel extends AccountInfoModel {
}

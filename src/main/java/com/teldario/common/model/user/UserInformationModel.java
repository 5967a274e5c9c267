package com.teldario.common.model.user;

import com.teldario.common.model.AccountInfoModel;

/**
 * 用户基本信息
 */

public class UserInformationModel extends AccountInfoModel {
}

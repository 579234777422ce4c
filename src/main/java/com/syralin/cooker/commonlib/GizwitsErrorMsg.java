package com.syralin.cooker.commonlib;

/**
 * Error codes of the account service (XPGConnectClient's onV4* callbacks) and of the account web
 * API's "error_code", with the text shown to the user. A code not listed here is UNKNOWN.
 */
public enum GizwitsErrorMsg {
	SUCCESS(0, "成功"),
	TOKEN_INVALID(9004, "token无效，请重新获取验证码"),
	USER_NOT_EXIST(9005, "用户不存在"),
	USER_EXIST(9010, "该用户已注册"),
	DEVICE_ERROR(9014, "设备不存在或未绑定"),
	USERNAME_PASSWORD_ERROR(9020, "用户名或密码错误"),
	CAPTCHA_INVALID(9030, "图片验证码错误"),
	PHONE_INVALID(9031, "手机号码格式不正确"),
	UNKNOWN(-1, "未知错误");

	private final int code;
	private final String chnDescript;

	GizwitsErrorMsg(int code, String chnDescript) {
		this.code = code;
		this.chnDescript = chnDescript;
	}

	/**
	 * Never null: an unlisted code gives UNKNOWN.
	 */
	public static GizwitsErrorMsg getEqual(int code) {
		for (GizwitsErrorMsg msg : values()) {
			if (msg.code == code) {
				return msg;
			}
		}
		return UNKNOWN;
	}

	public String getCHNDescript() {
		return chnDescript;
	}
}

package com.talnora.sdk.entrance.entity;

/** Stand-in for the platform SDK's entities: the callback and role values a call carries. */
public class EfunEntity<C> {
	private C efunCallBack;
	public String userId, roleId, roleName, roleLevel, serverCode, creditId;

	public void setEfunCallBack(C efunCallBack) {
		this.efunCallBack = efunCallBack;
	}

	public C getEfunCallBack() {
		return efunCallBack;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}
}

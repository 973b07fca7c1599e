package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;

/** Stand-in: the platform SDK's share entity. */
public class EfunShareEntity extends EfunEntity<EfunShareCallback> {
	public String shareLinkUrl, shareCaption, shareDescrition, shareLinkName, sharePictureUrl;
	public EfunShareType shareType;

	public void setShareLinkUrl(String shareLinkUrl) {
		this.shareLinkUrl = shareLinkUrl;
	}

	public void setShareCaption(String shareCaption) {
		this.shareCaption = shareCaption;
	}

	public void setShareDescrition(String shareDescrition) {
		this.shareDescrition = shareDescrition;
	}

	public void setShareLinkName(String shareLinkName) {
		this.shareLinkName = shareLinkName;
	}

	public void setSharePictureUrl(String sharePictureUrl) {
		this.sharePictureUrl = sharePictureUrl;
	}

	public void setShareType(EfunShareType shareType) {
		this.shareType = shareType;
	}
}

package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Stand-in for ShareSDK's share sheet, which is not rebuilt: show() shares to one platform at
 * once and reports done with a toast that names what was shared.
 */
public class OnekeyShare {

	private final Platform.ShareParams params = new Platform.ShareParams();
	private ShareContentCustomizeCallback callback;

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.callback = callback;
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		params.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		params.titleUrl = titleUrl;
	}

	public void setImageUrl(String imageUrl) {
		params.imageUrl = imageUrl;
	}

	public void setText(String text) {
		params.text = text;
	}

	public void setUrl(String url) {
		params.url = url;
	}

	public void show(Context context) {
		Platform platform = ShareSDK.getPlatform("Wechat");
		if (callback != null) {
			callback.onShare(platform, params);
		}
		Toast.makeText(context, "分享成功: " + params.title + "\n" + params.text + "\n" + params.url,
				Toast.LENGTH_SHORT).show();
	}
}

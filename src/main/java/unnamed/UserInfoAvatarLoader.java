/*
 * Loads the user's avatar into the avatar view at 70dp square, for example 140px at density 2,
 * used both in the image URL and as the target size. The user data must be set on the view before
 * this runs.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class UserInfoAvatarLoader
  implements Runnable
{
    private WeShopUserInfoView view;

    public UserInfoAvatarLoader(WeShopUserInfoView view)
    {
        this.view = view;
    }

    public final void run()
    {
        WeShopUserInfoView.getActivity(this.view).imageLoader.loadImage(WeShopUserInfoView.getActivity(this.view), ApiClient.getImageUrl(WeShopUserInfoView.getActivity(this.view), WeShopUserInfoView.getUserData(this.view).avatarUrl, BitmapUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F)), WeShopUserInfoView.getAvatarView(this.view), BitmapUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F), BitmapUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F), null, 0);
    }
}

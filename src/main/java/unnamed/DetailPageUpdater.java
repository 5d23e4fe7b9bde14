/*
 * Runnable that fills a weibo detail page view from a WeiboDetailData: the author's avatar and
 * name, the rich-text contents, either the item's own image or a quoted reply block, the footer,
 * and the two tab buttons with their counts. It then builds the comment adapter only for the tab
 * the view reports as current, appending a "more" row and storing the next page on the view when
 * that list has one. The tab, image and thumbnail listeners it installs keep a reference to this
 * updater and read its view, detail and activity fields. Nothing is touched when the detail is
 * null.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeiboDetailPageView;

public final class DetailPageUpdater implements Runnable {
    /**
     * Package-visible so the listeners created below can reach the page, the data and the activity
     * through their parent updater.
     */
    final WeiboDetailPageView view;
    final WeiboDetailData detail;
    final BaseActivity activity;

    public DetailPageUpdater(WeiboDetailPageView view, WeiboDetailData detail, BaseActivity activity) {
		super();
		this.view = view;
		this.detail = detail;
		this.activity = activity;
	}

	public final void run() {
		// A null detail leaves the page as it is. A null weibo skips the header part but still
		// fills the current tab's list and the buttons.
		if (this.detail != null) {
			if (this.detail.weibo != null) {
				final WeiboItem item = this.detail.weibo;
				if (item.user != null) {
					// The avatar is loaded at 48 dip square and falls back to the activity's
					// default image. An empty URL leaves the avatar view and its click listener
					// unset.
					if (!item.user.avatarUrl.equals("")) {
						int size = BitmapUtil.dipToPx(activity, 48.0F);
						WeiboDetailPageView.getActivity(view).imageLoader.loadImage(activity, AlertHelper.buildImageUrl(activity, item.user.avatarUrl, size, size),
								WeiboDetailPageView.getAvatarView(view),
								WeiboDetailPageView.getActivity(view).defaultImage, size, size, null, 0);
						// The avatar and the name both get a listener bound to the same item, so
						// either one leads to the same user.
						WeiboDetailPageView.getAvatarView(view).setOnClickListener(new AvatarClickListener(this, item));
					}
					if (!item.user.name.equals(""))
					{
						WeiboDetailPageView.getNameView(view).setText(item.user.name);
						WeiboDetailPageView.getNameView(view).setOnClickListener(new AvatarClickListener(this, item));
					}
					
					// Rich text is set only for a non-empty contents list. Otherwise the content
					// view keeps whatever it showed before.
					if (item.contents != null) {
						if (item.contents.size() != 0) {
							WeiboDetailPageView.setRichText(view, item.contents, WeiboDetailPageView.getContentView(view));
						}
					}
				}
				// A non-empty own image shows the image and hides the reply block. Otherwise the
				// reply block shows only when there is a reply, and the main image stays hidden
				// either way.
				if ((item.image == null) || (item.image.url.equals(""))) {
					if (item.reply == null) {
						WeiboDetailPageView.getReplyLayout(view).setVisibility(View.GONE);
						WeiboDetailPageView.getImageView(view).setVisibility(View.GONE);
					} else {
						WeiboDetailPageView.getReplyLayout(view).setVisibility(View.VISIBLE);
						WeiboDetailPageView.getImageView(view).setVisibility(View.GONE);
						if (item.reply != null) {
							WeiboItem reply = item.reply;
							if (!reply.user.name.equals("")) {
								WeiboDetailPageView.getReplyNameView(view).setVisibility(View.VISIBLE);
								WeiboDetailPageView.getReplyNameView(view).setText(reply.user.name);
								WeiboDetailPageView.getReplyNameView(view).setOnClickListener(new AvatarClickListener(
										this, reply));
							} else {
								WeiboDetailPageView.getReplyNameView(view).setVisibility(View.GONE);
							}
							// Each reply part is hidden explicitly when empty, so a view reused
							// from an earlier fill does not show stale reply content.
							if ((reply.contents == null) || (reply.contents.size() == 0)) {
								WeiboDetailPageView.getReplyContentView(view).setVisibility(View.GONE);
							} else {
								WeiboDetailPageView.getReplyContentView(view).setVisibility(View.VISIBLE);
								WeiboDetailPageView.setRichText(view, reply.contents, WeiboDetailPageView.getReplyContentView(view));
							}
							if ((reply.image == null) || (reply.image.url.equals(""))) {
								WeiboDetailPageView.getReplyImageView(view).setVisibility(View.GONE);
							} else {
								WeiboDetailPageView.getReplyImageView(view).setVisibility(View.VISIBLE);

								int size = BitmapUtil.dipToPx(activity, 150.0F);
								WeiboDetailPageView.getActivity(view).imageLoader.loadImage(activity, AlertHelper.buildImageUrl(activity, reply.image.url, size, size),
										WeiboDetailPageView.getReplyImageView(view),
										WeiboDetailPageView.getActivity(view).defaultImage, size, size, null, 0);
								// The thumbnail listener is bound to the reply item, so a tap
								// opens the reply's image, not the main item's.
								WeiboDetailPageView.getReplyImageView(view).setOnClickListener(new
										ThumbnailClickListener(this, reply));
							}
							// The reply counts are the label and the number joined with no
							// separator, for example label + 3. The tab buttons below put ":"
							// between them.
							WeiboDetailPageView.getReplyTabOneCountView(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_tab_one) + reply.tabOneCount);
							WeiboDetailPageView.getReplyTabTwoCountView(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_tab_two) + reply.tabTwoCount);
						}
					}
				} else {
					WeiboDetailPageView.getImageView(view).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getReplyLayout(view).setVisibility(View.GONE);

					int size = BitmapUtil.dipToPx(activity, 150.0F);
					WeiboDetailPageView.getActivity(view).imageLoader.loadImage(activity, AlertHelper.buildImageUrl(activity, item.image.url, size, size),
							WeiboDetailPageView.getImageView(view),
							WeiboDetailPageView.getActivity(view).defaultImage, size, size, null, 0);
					WeiboDetailPageView.getImageView(view).setOnClickListener(new ImageClickListener(this, item));
				}
				// An empty footer leaves the footer view's text unchanged rather than clearing it.
				if (!item.footerText.equals("")) {
					WeiboDetailPageView.getFooterView(view).setText(item.footerText);
				}
				WeiboDetailPageView.getTabTwoButton(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_tab_two) + ":" + item.tabTwoCount);
				WeiboDetailPageView.getTabTwoButton(view).setOnClickListener(new TabTwoClickListener(this));
				
				// Tab one is always coloured as selected here, whatever tab is current. The switch
				// runnables recolour both buttons later.
				WeiboDetailPageView.getTabOneButton(view).setTextColor(view.getResources().getColor(R.color.tab_selected));
				WeiboDetailPageView.getTabOneButton(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_tab_one) + ":"
						+ item.tabOneCount);
				WeiboDetailPageView.getTabOneButton(view).setOnClickListener(new TabOneClickListener(this));

			}
			// Only current-tab values 1 and 2 fill the list. Any other value leaves the list and
			// both adapters untouched.
			switch (WeiboDetailPageView.getCurrentTab(view)) {
				case 1:
					// An adapter is created only for a non-null, non-empty list. The stored
					// adapter is what the switch runnables reuse later instead of rebuilding it.
					if ((this.detail.tabOneList != null) && (this.detail.tabOneList.items.size() > 0)) {
						WeiboDetailPageView.setTabOneAdapter(view, new WeiboCommentListAdapter(this.view, activity, this.detail.tabOneList.items));
						if (this.detail.tabOneList.nextPage != null) {
							// The "more" row is appended after the real items, so with 10 comments
							// and a next page the adapter holds 11 rows.
							WeiboDetailPageView.getTabOneAdapter(view).items.add(new
									SectionItem(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_more)));
							WeiboDetailPageView.setNextPage(view, this.detail.tabOneList.nextPage);
						}
						WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getTabOneAdapter(view));
						// The list's height is recomputed after the adapter is set, so it matches
						// the new rows.
						view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(view));
					}
					break;
				case 2:
					if ((this.detail.tabTwoList != null) && (this.detail.tabTwoList.items.size() > 0)) {
						WeiboDetailPageView.setTabTwoAdapter(view, new WeiboCommentListAdapter(this.view, activity, this.detail.tabTwoList.items));
						if (this.detail.tabTwoList.nextPage != null) {
							WeiboDetailPageView.getTabTwoAdapter(view).items.add(new
									SectionItem(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_more)));
							WeiboDetailPageView.setNextPage(view, this.detail.tabTwoList.nextPage);
						}
						WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getTabTwoAdapter(view));
						view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(view));
					}
					break;
			}
			// The extra buttons get listeners only when their data exists. The share button always
			// gets one.
			if (this.detail.firstExtra != null) {
				WeiboDetailPageView.getFirstExtraButton(view).setOnClickListener(new FirstExtraClickListener(this));
			}
			if (this.detail.secondExtra != null) {
				WeiboDetailPageView.getSecondExtraButton(view).setOnClickListener(new SecondExtraClickListener(this));
			}
			WeiboDetailPageView.getShareButton(view).setOnClickListener(new WeiboShareClickListener(this));
		}
	}

}

/*
 * Groups the static helpers the pages share: stats pings, in-app link dispatch, image URL
 * building, dialogs and backend reads. Every backend URL is the base address from
 * ApiConfig.getBaseUrl, a path, ApiConfig.pageExtension, the query and then the common parameters.
 * It is handed to HttpClient.request, and the response is wrapped in a result type. Parameter
 * strings are appended unencoded, so callers must supply them in query form. The loaders pass
 * their exceptions to the caller; only the stats ping runs on a thread of its own.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import java.net.URLEncoder;

import cn.ralrotra.client3571048.R;

/**
 * Static helpers every page uses: logging, the app's own statistics (string R.string.stats_mode = "2"),
 * app links, image URLs, alerts and the backend's pages.
 */
public final class AlertHelper {
	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	/**
	 * Each lifecycle hook sends one ping naming its event: start, resume or pause.
	 */
	public static void initStats(Activity activity) {
		reportStats(activity, "start");
	}

	public static void onStatsResume(Activity activity) {
		reportStats(activity, "resume");
	}

	public static void onStatsPause(Activity activity) {
		reportStats(activity, "pause");
	}

	/**
	 * Tells the backend which page the user is on, off the UI thread.
	 */
	private static void reportStats(Activity activity, String event) {
		// The thread keeps only the application context, not the activity.
		final Context context = activity.getApplicationContext();
		// Example: a resume in a class named MainActivity gives base +
		// "/utility/Stat.json?Event=resume&Page=MainActivity&loginstr=..."; the URL is built here,
		// before the thread starts.
		final String url = ApiConfig.getBaseUrl(context, "") + "/utility/Stat." + ApiConfig.pageExtension + "?Event="
				+ event + "&Page=" + activity.getClass().getSimpleName() + ApiConfig.getCommonParams(context);
		// A new thread per ping; nothing waits for it, and a failure is only logged.
		new Thread() {
			@Override
			public void run() {
				try {
					HttpClient.request(context, url, 0, false, true);
				} catch (Exception e) {
					logDebug("Stats", url + ": " + e);
				}
			}
		}.start();
	}

	/**
	 * Acts on an app link: "action:" + an action's JSON launches it, "actionitems:" + a group id
	 * offers the group's actions, "actiongroup:" + a group id is handed back to the caller. Any
	 * other URL is left to the WebView.
	 */
	public static UrlAction handleUrl(Context context, String url) {
		// Only the fallback branch sets handledByWebView, so the recognised prefixes return
		// without it set.
		UrlAction action = new UrlAction();
		// Example: "actiongroup:15" gives type ACTIONGROUP and value "15"; this value is passed on
		// undecoded, unlike an "action:" value.
		if (url.startsWith("actiongroup:")) {
			action.type = ActionType.ACTIONGROUP;
			action.value = url.substring("actiongroup:".length());
		} else if (url.startsWith("actionitems:")) {
			action.type = ActionType.ACTIONITEMS;
			action.value = url.substring("actionitems:".length());
			// The returned action carries only the id; the group's actions are handled by
			// ActionGroupLoadTask.
			new ActionGroupLoadTask(context, action.value).execute();
		} else if (url.startsWith("action:")) {
			action.type = ActionType.ACTION;
			// Decoded first, so "action:%7B%7D" yields the JSON text "{}" before parsing.
			action.value = Uri.decode(url.substring("action:".length()));
			// Invalid JSON or a failed launch is only logged; the action is still returned with
			// type ACTION.
			try {
				ActionLauncher.launch(context, new ActionItem(new JSONObject(action.value)), null);
			} catch (Exception e) {
				logDebug("handleUrl", url + ": " + e);
			}
		} else {
			action.handledByWebView = true;
		}
		return action;
	}

	/**
	 * The backend's URL for a picture at the given size; a full URL is used as it is.
	 */
	public static String buildImageUrl(Context context, String source, int width, int height) {
		// Null, empty and absolute http(s) sources come back unchanged, so callers may pass any of
		// them.
		if (source == null || source.equals("") || source.startsWith("http")) {
			return source;
		}
		// Example: source "a/b.jpg" at 80x80 gives base +
		// "/utility/Image.json?src=a%2Fb.jpg&w=80&h=80"; no common parameters are added.
		return ApiConfig.getBaseUrl(context, "") + "/utility/Image." + ApiConfig.pageExtension + "?src="
				+ URLEncoder.encode(source) + "&w=" + width + "&h=" + height;
	}

	public static void showAlert(Activity activity, String title, String message, int icon) {
		// The close button has no listener, so pressing it just dismisses the dialog.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.close, null).show();
	}

	public static ProgressDialog showProgress(Context context, String title, String message, boolean cancelable) {
		// An indeterminate spinner; the caller owns the returned dialog and must dismiss it.
		return ProgressDialog.show(context, title, message, true, cancelable);
	}

	/**
	 * A module page: GET /module/Module.json?ModuleID= with the action's parameters.
	 */
	public static ModulePage loadModulePage(Context context, int moduleId, String params) throws Exception {
		// params is appended as given, so it must start with "&" and already be encoded; moduleId
		// 7 with "&a=1" gives "?ModuleID=7&a=1&loginstr=...".
		String url = ApiConfig.getBaseUrl(context, "") + "/module/Module." + ApiConfig.pageExtension + "?ModuleID="
				+ moduleId + params + ApiConfig.getCommonParams(context);
		// Passes true, then false as HttpClient.request's two flags, the reverse of the list
		// loaders.
		return new ModulePage(HttpClient.request(context, url, 0, true, false));
	}

	/**
	 * The actions of an action group: GET /module/ActionGroup.json?GroupID=.
	 */
	public static LoadResult loadActionGroup(Context context, String groupId) throws Exception {
		String url = ApiConfig.getBaseUrl(context, "") + "/module/ActionGroup." + ApiConfig.pageExtension
				+ "?GroupID=" + groupId + ApiConfig.getCommonParams(context);
		HttpResponses response = HttpClient.request(context, url, 0, true, false);
		// The status comes from the "StatusInfo" object and the actions from the top-level
		// "actionItems" array of the same response.
		LoadResult result = new LoadResult(response.getObject("StatusInfo"));
		result.actionItems = ActionItem.parseList(response.json.optJSONArray("actionItems"));
		return result;
	}

	/**
	 * A post's detail page: GET /weibo/WeiboDetail.json with the action's ids, the source, the
	 * parameters and the page number, kept cacheTime seconds (fresh skips the kept copy). The
	 * detail page passes the other arguments empty.
	 */
	public static PageResult loadPage(Context context, String siteUrl, String sourceId, String cacheName, String params,
			int page, int pageSize, String sort, String keyword, int cacheTime, ActionItem item, boolean fresh)
			throws Exception {
		// A non-empty siteUrl replaces the backend address; only sourceId is encoded, while params
		// goes in raw.
		String url = ApiConfig.getBaseUrl(context, siteUrl) + "/weibo/WeiboDetail." + ApiConfig.pageExtension
				+ "?ActionID=" + item.actionId + "&ZID=" + item.zid + "&SourceID=" + URLEncoder.encode(sourceId) + params
				+ "&Page=" + page + ApiConfig.getCommonParams(context);
		return new PageResult(HttpClient.request(context, url, cacheTime, true, fresh));
	}

	/**
	 * A page of a content list of the source: GET /list/ContentList.json with the action's
	 * parameters; page size 0 asks for the backend's own.
	 */
	public static ListData loadList(Context context, String source, String keyword, int page, int pageSize,
			String params) throws Exception {
		// source and keyword are URL-encoded, so neither may be null, because URLEncoder.encode
		// throws on null.
		String url = ApiConfig.getBaseUrl(context, "") + "/list/ContentList." + ApiConfig.pageExtension + "?Source="
				+ URLEncoder.encode(source) + "&Keyword=" + URLEncoder.encode(keyword) + "&PageIndex=" + page
				+ "&PageSize=" + pageSize + params + ApiConfig.getCommonParams(context);
		return new ListData(HttpClient.request(context, url, 0, false, true));
	}

	/**
	 * A person's detail page: GET /person/PersonDetail.json?ID= on the person's own site, or the
	 * backend for none, with the person's parameters. The type, noOptimize, navId and refresh
	 * filters and the person itself are not sent.
	 */
	public static PersonDetail loadPersonDetail(Context context, String site, int id, String type, String params,
			int page, int noOptimize, String navId, String refresh, int width, ActionItem person, boolean fresh)
			throws Exception {
		// site works like siteUrl in loadPage: null or empty falls back to the configured backend.
		String url = ApiConfig.getBaseUrl(context, site) + "/person/PersonDetail." + ApiConfig.pageExtension + "?ID="
				+ id + "&Page=" + page + "&Width=" + width + params + ApiConfig.getCommonParams(context);
		return new PersonDetail(HttpClient.request(context, url, 0, true, fresh));
	}

	/**
	 * A page of content for the reader: GET /content/Content.json, fresh when refresh is true.
	 */
	public static ContentShowInfo getContentInfo(Context context, int type, String id, String url, String extra,
			int page, int noOptimize, String navId, String refreshFlag, int width, ActionItem item,
			boolean refresh) throws Exception {
		// id and url are encoded, but navId and refreshFlag are inserted as given; extra goes in
		// raw after Width.
		String address = ApiConfig.getBaseUrl(context, "") + "/content/Content." + ApiConfig.pageExtension + "?Type="
				+ type + "&ID=" + URLEncoder.encode(id) + "&Url=" + URLEncoder.encode(url) + "&Page=" + page
				+ "&NoOptimize=" + noOptimize + "&NavID=" + navId + "&Refresh=" + refreshFlag + "&Width=" + width
				+ extra + ApiConfig.getCommonParams(context);
		return new ContentShowInfo(HttpClient.request(context, address, 0, true, refresh));
	}

	/**
	 * Adds a page to the user's favourites: GET /content/Favorite.json.
	 */
	public static LoadResult addFavorite(Context context, ActionItem item) throws Exception {
		// Sends the item's type and its encoded sourceId; only the StatusInfo part of the response
		// is kept.
		String url = ApiConfig.getBaseUrl(context, "") + "/content/Favorite." + ApiConfig.pageExtension + "?Type="
				+ item.type + "&ID=" + URLEncoder.encode(item.sourceId) + ApiConfig.getCommonParams(context);
		return new LoadResult(HttpClient.request(context, url, 0, false, true).getObject("StatusInfo"));
	}

	/**
	 * A page of a user's home page, of the user params name ("&hpUid=N") or the logged-in user for
	 * none: GET /weshop/user/WsHomePage.json.
	 */
	public static HomePageResult loadHomePage(Context context, String params, int page, int pageSize) throws Exception {
		// params follows PageSize unencoded, so "&hpUid=42" at page 1 of 20 gives
		// "?Page=1&PageSize=20&hpUid=42&loginstr=...".
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/user/WsHomePage." + ApiConfig.pageExtension + "?Page="
				+ page + "&PageSize=" + pageSize + params + ApiConfig.getCommonParams(context);
		return new HomePageResult(HttpClient.request(context, url, 0, false, true));
	}

	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	/** A page of an item's comments, newest first: GET /weshop/item/WsCommentList.json. */
	public static CommentPage requestCommentPage(Context context, String params, int pageIndex, int pageSize) throws Exception {
		return commentPage(context, "WsCommentList", params, pageIndex, pageSize);
	}

	/** A page of an item's comments, most approved first: GET /weshop/item/WsRatedCommentList.json. */
	public static CommentPage requestRatedCommentPage(Context context, String params, int pageIndex, int pageSize) throws Exception {
		return commentPage(context, "WsRatedCommentList", params, pageIndex, pageSize);
	}

	private static CommentPage commentPage(Context context, String page, String params, int pageIndex, int pageSize) throws Exception {
		// params comes straight after "?", so it must not start with "&": "ItemID=5" at page 2 of
		// 10 gives "?ItemID=5&PageIndex=2&PageSize=10&loginstr=...".
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/item/" + page + "." + ApiConfig.pageExtension + "?" + params
				+ "&PageIndex=" + pageIndex + "&PageSize=" + pageSize + ApiConfig.getCommonParams(context);
		return new CommentPage(HttpClient.request(context, url, 0, false, true));
	}

	/** Deletes one of the user's comments: GET /weshop/item/WsCommentDelete.json. */
	public static LoadResult deleteComment(Context context, long commentId) throws Exception {
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/item/WsCommentDelete." + ApiConfig.pageExtension + "?CommentID="
				+ commentId + ApiConfig.getCommonParams(context);
		return new LoadResult(HttpClient.request(context, url, 0, false, true).getObject("StatusInfo"));
	}

	/** A picture of the backend, at the backend's own size. */
	public static ImageResult requestImage(Context context, String source) throws Exception {
		// Sizes 0 and 0 go into w and h; success is just whether a bitmap came back.
		ImageResult result = new ImageResult();
		result.bitmap = HttpClient.loadBitmap(context, buildImageUrl(context, source, 0, 0));
		result.status.success = result.bitmap != null;
		return result;
	}
}

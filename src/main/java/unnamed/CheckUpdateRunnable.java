/*
 * Asks the server for the latest release and turns the reply into one of three outcomes posted to
 * the activity's handler. A success runnable gets a ready-made three-line message and the download
 * URL, a failure runnable gets the parsed reply, and an error runnable gets the exception. The
 * request runs inline in run, so all view work is left to the posted runnables.
 */
package unnamed;

import cn.ralrotra.client3571048.OptionListActivity;
import cn.ralrotra.client3571048.R;

// 检查更新线程 Runnable
final class CheckUpdateRunnable
  implements Runnable
{
  /**
   * Reached as owner.host.activity for the context, the string resources and the handler.
   */
  final UpdateOptionListener owner;

  CheckUpdateRunnable(UpdateOptionListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    try
    {
      // 获取上下文环境
      OptionListActivity activity = this.owner.host.activity;
      // 获得更新接口 URL
      String strURL = ApiConfig.getBaseUrl(activity, "") + "/utility/Update." + ApiConfig.pageExtension +
        "?" + ApiConfig.getCommonParams(activity);
      // 创建请求更新返回包调用类实例并发送请求
      UpdateInfo updateInfo = new UpdateInfo(HttpClient.request(activity, strURL, 0, true, true));
      // 如果解析成功
      if (updateInfo.status.success) {
        // 拼装信息
        final String updateMessage = this.owner.host.activity.getString(R.string.latest_version) + "：" + this.owner.host.activity.getString(R.string.app_name)+"\n" +
          this.owner.host.activity.getString(R.string.version_code) + "：" + updateInfo.version + 
          "\n" + this.owner.host.activity.getString(R.string.update_info) + "：" + updateInfo.description;
        // 获取下载地址
        final String apkDownloadURL = updateInfo.downloadUrl;
        // 将修改操作提交到界面线程
        this.owner.host.activity.handler.post(new UpdateSuccessRunnable(this, updateMessage, apkDownloadURL));
      } else {
        // 将修改操作提交到界面线程
        this.owner.host.activity.handler.post(new UpdateFailRunnable(this, updateInfo));
      }
    }
    catch (Exception e) {
        //在主线程中显示错误提示
        this.owner.host.activity.handler.post(new UpdateErrorRunnable(this, e)); 
    }
  }
}

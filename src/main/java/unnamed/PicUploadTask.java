/*
 * Reads the whole picture file into memory, then sends it in 4096-byte parts, each Base64-encoded
 * in the query string along with the file name, total size and offset. Every part must succeed
 * before the next is sent. A failure stores the message and ends the task with null. The answer to
 * the last part becomes a PicGroup, which is added to the view's uploaded pictures. Progress is
 * written into the AlbumPhoto and shown by refreshing the view's adapter.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Base64;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;

/**
 * Uploads one chosen picture of the evaluation in parts (WsPicUpload), showing its progress. The
 * backend's last answer holds the stored picture, which joins the uploaded pictures.
 */
public final class PicUploadTask extends AsyncTask {
	/**
	 * Raw bytes per request, counted before Base64 encoding.
	 */
	private static final int PART = 4096;

	private WeShopEvaluationView view;
	private AlbumPhoto pic;
	private String message;

	public PicUploadTask(WeShopEvaluationView view, int index) {
		this.view = view;
		// The AlbumPhoto is taken when the task is created. Later changes to the adapter do not
		// change which picture is uploaded.
		this.pic = WeShopEvaluationView.getPicAdapter(view).getPic(index);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		BaseActivity context = WeShopEvaluationView.getActivity(this.view);
		try {
			File file = new File(this.pic.path);
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the file, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			for (int offset = 0;;) {
				// For a file of 10000 bytes, the parts are 4096, 4096 and 1808 bytes long. An
				// empty file is sent as one empty part.
				int length = Math.min(PART, data.length - offset);
				String url = ApiConfig.getBaseUrl(context, "") + "/weshop/item/WsPicUpload." + ApiConfig.pageExtension
						+ "?FileName=" + URLEncoder.encode(file.getName()) + "&Size=" + data.length + "&Offset=" + offset
						+ "&Data=" + URLEncoder.encode(Base64.encodeToString(data, offset, length, Base64.NO_WRAP))
						+ ApiConfig.getCommonParams(context);
				HttpResponses response = HttpClient.request(context, url, 0, false, true);
				LoadResult status = new LoadResult(response.getObject("StatusInfo"));
				if (!status.success) {
					// The message is kept for onPostExecute, which shows it.
					this.message = status.message;
					return null;
				}
				offset += length;
				// Only the answer to the last part is parsed. With the empty file this happens
				// right after the first request.
				if (offset >= data.length) {
					return new PicGroup(response);
				}
				// Progress uses integer division, so in the 10000-byte example it reads 40 and
				// then 81. The final 100 is set in onPostExecute.
				publishProgress(new Object[] { Integer.valueOf(offset * 100 / data.length) });
			}
		} catch (Exception e) {
			// Any exception, whether from reading the file or from a request, is reported with the
			// generic load_failed text.
			this.message = context.getString(R.string.load_failed);
			return null;
		}
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		this.pic.progress = ((Integer) values[0]).intValue();
		WeShopEvaluationView.getPicAdapter(this.view).notifyDataSetChanged();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// null covers both a refused part and an exception. Either way the stored message is shown
		// and the picture is not added.
		if (result == null) {
			WeShopEvaluationView.showMessage(this.view, WeShopEvaluationView.getActivity(this.view), this.message);
			return;
		}
		this.pic.progress = 100;
		WeShopEvaluationView.getUploadedPics(this.view).add(result);
		WeShopEvaluationView.getPicAdapter(this.view).notifyDataSetChanged();
	}
}

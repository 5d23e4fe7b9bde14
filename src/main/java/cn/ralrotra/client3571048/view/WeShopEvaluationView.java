/*
 * Sets up the evaluation form and holds the state its helper classes share: the text, the chosen
 * pictures with their upload progress, the uploaded pictures and the device's picture folders. The
 * constructor attaches the length watcher and the add-picture and submit listeners. It also
 * installs a PicPickResultHandler and an EvaluationRefresher on the activity, so those objects
 * receive the activity's results and refreshes. load then sets the request, the order parameters
 * and one cover per folder. Every field is reached from outside through the static accessors.
 */
package cn.ralrotra.client3571048.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActionItem;
import unnamed.AddPicClickListener;
import unnamed.AlbumPhoto;
import unnamed.CoverInfo;
import unnamed.DismissDialogListener;
import unnamed.EvaluationLengthWatcher;
import unnamed.EvaluationPicAdapter;
import unnamed.EvaluationRefresher;
import unnamed.PicPickResultHandler;
import unnamed.SubmitClickListener;

/**
 * Evaluates an order, or writes a comment (ActionItem.isComment): the text with its 140-character
 * counter, pictures from the picker (200007) that upload as they come back, and submit. The
 * listeners and tasks reach the fields through the static accessors.
 */
public class WeShopEvaluationView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem request;
	/**
	 * Empty until load copies in the request's actionParam.
	 */
	private String orderParams = "";
	private EditText commentEdit;
	private TextView countView;
	private View addPicView;
	private GridView picGrid;
	private View inputLayout;
	private EvaluationPicAdapter picAdapter;
	private ArrayList selectedPics = new ArrayList();
	/**
	 * Filled by the upload helpers through getUploadedPics.
	 */
	private ArrayList uploadedPics = new ArrayList();
	/**
	 * One CoverInfo per picture folder, rebuilt on every load.
	 */
	private ArrayList coverInfos = new ArrayList();
	private Handler uiHandler = new Handler();
	private InputMethodManager inputManager;

	public WeShopEvaluationView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.request = actionItem;
		LayoutInflater.from(activity).inflate(R.layout.weshop_evaluation, this);
		this.commentEdit = (EditText) findViewById(R.id.evaluation_comment);
		this.countView = (TextView) findViewById(R.id.evaluation_count);
		this.addPicView = findViewById(R.id.evaluation_add_pic);
		this.picGrid = (GridView) findViewById(R.id.evaluation_pic_grid);
		this.inputLayout = findViewById(R.id.evaluation_input);
		this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.commentEdit.addTextChangedListener(new EvaluationLengthWatcher(this));
		// Runs after the watcher is attached, so the watcher sees the empty text once and can set
		// the counter from it.
		this.commentEdit.setText("");
		this.addPicView.setOnClickListener(new AddPicClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, actionItem));
		// From here on, results for this activity go to this view's picker handler.
		activity.resultListener = new PicPickResultHandler(this);
		activity.refresher = new EvaluationRefresher(this);
	}

	/**
	 * Takes the order's parameters from the request, and the device's picture folders, newest
	 * first, each with its newest picture as the cover.
	 */
	public static void load(WeShopEvaluationView view, ActionItem request) {
		view.request = request;
		view.orderParams = request.actionParam;
		// Cleared first, so a repeated load does not duplicate folders.
		view.coverInfos.clear();
		Cursor cursor = view.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { "bucket_id", "bucket_display_name", "_data" }, null, null, "date_modified desc");
		HashSet buckets = new HashSet();
		// A null cursor skips the loop and leaves the folder list empty.
		while (cursor != null && cursor.moveToNext()) {
			// HashSet.add returns false for a folder already seen, so only its first and newest
			// row becomes the cover. Example: rows A (new), B, A (old) give covers A with the new
			// path, then B.
			if (buckets.add(cursor.getString(0))) {
				CoverInfo cover = new CoverInfo();
				cover.id = cursor.getString(0);
				cover.name = cursor.getString(1);
				cover.path = cursor.getString(2);
				view.coverInfos.add(cover);
			}
		}
		if (cursor != null) {
			// The cursor is closed once every row has been read.
			cursor.close();
		}
	}

	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(message)
				.setNeutralButton(R.string.close, new DismissDialogListener(view)).show();
	}

	/** Whether every chosen picture (the last entry adds pictures) is uploaded. */
	public static boolean isUploadFinished(WeShopEvaluationView view) {
		// Stops one short of the end, skipping the last entry. With three entries it checks 0 and
		// 1, and with one entry or none it returns true.
		for (int i = 0; i < view.selectedPics.size() - 1; i++) {
			// Only a progress of exactly 100 counts as finished.
			if (((AlbumPhoto) view.selectedPics.get(i)).progress != 100) {
				return false;
			}
		}
		return true;
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static ActionItem getRequest(WeShopEvaluationView view) {
		return view.request;
	}

	public static String getOrderParams(WeShopEvaluationView view) {
		return view.orderParams;
	}

	public static EditText getCommentEdit(WeShopEvaluationView view) {
		return view.commentEdit;
	}

	public static TextView getCountView(WeShopEvaluationView view) {
		return view.countView;
	}

	public static View getAddPicView(WeShopEvaluationView view) {
		return view.addPicView;
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return view.picGrid;
	}

	public static View getInputLayout(WeShopEvaluationView view) {
		return view.inputLayout;
	}

	public static EvaluationPicAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static EvaluationPicAdapter setPicAdapter(WeShopEvaluationView view, EvaluationPicAdapter picAdapter) {
		view.picAdapter = picAdapter;
		return picAdapter;
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static ArrayList setSelectedPics(WeShopEvaluationView view, ArrayList selectedPics) {
		view.selectedPics = selectedPics;
		return selectedPics;
	}

	public static ArrayList getUploadedPics(WeShopEvaluationView view) {
		return view.uploadedPics;
	}

	public static ArrayList getCoverInfos(WeShopEvaluationView view) {
		return view.coverInfos;
	}

	public static Handler getUiHandler(WeShopEvaluationView view) {
		return view.uiHandler;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		return view.inputManager;
	}
}

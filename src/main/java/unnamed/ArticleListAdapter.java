/*
 * Lays out article rows for a content list and picks the grid cell layout when the owning view is
 * a CListGridImgTxtView. Each row, new or recycled, is bound through bindRow, which subclasses can
 * override for other item types.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.CListFullView;
import cn.ralrotra.client3571048.view.CListGridImgTxtView;

/**
 * The articles of a content list: a row each, or a cell each in the grid.
 */
public class ArticleListAdapter extends BaseListAdapter {
	final CListFullView view;

	public ArticleListAdapter(CListFullView view, BaseActivity activity, ListAdapterConfig config, ArrayList items) {
		super(activity, config, items);
		this.view = view;
	}

	@Override
	protected View getItemView(int position, View row, ViewGroup parent) {
		// The layout is chosen only on inflation; a recycled row keeps the one it was built with.
		if (row == null) {
			row = LayoutInflater.from(this.activity).inflate(
					this.view instanceof CListGridImgTxtView ? R.layout.grid_cell : R.layout.list_row, null);
		}
		bindRow(this.items.get(position), (ImageView) row.findViewById(R.id.item_image),
				(TextView) row.findViewById(R.id.item_title), (TextView) row.findViewById(R.id.item_text));
		return row;
	}

	/** Shows an article: its picture (none for ""), title and summary. */
	protected void bindRow(Object item, ImageView image, TextView title, TextView text) {
		ArticleData article = (ArticleData) item;
		title.setText(article.title);
		text.setText(article.summary);
		image.setVisibility(article.image.equals("") ? View.GONE : View.VISIBLE);
		// 80dp in pixels is used as both the requested image size and the loader's target size.
		int size = BitmapUtil.dipToPx(this.activity, 80.0F);
		// For an empty source buildImageUrl returns "" unchanged; the load is still requested.
		this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, article.image, size),
				image, this.activity.defaultImage, size, size, null, 0);
	}
}

/*
 * Feeds the evaluation page's picture grid from the pics list it is given, holding the same list
 * rather than a copy, so changes to it show after notifyDataSetChanged. getView recycles rows, and
 * because the add cell and the picture cells share one layout, it sets the image, progress and
 * click listener on both paths.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * The evaluation's chosen pictures, each with its upload progress until it is stored. The last
 * entry of the selection is the cell that adds pictures.
 */
public final class EvaluationPicAdapter extends BaseAdapter {
	final WeShopEvaluationView view;
	private ArrayList pics;

	public EvaluationPicAdapter(WeShopEvaluationView view, ArrayList pics) {
		this.view = view;
		this.pics = pics;
	}

	@Override
	public final int getCount() {
		return this.pics.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.pics.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	public final AlbumPhoto getPic(int position) {
		return (AlbumPhoto) this.pics.get(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(WeShopEvaluationView.getActivity(this.view)).inflate(R.layout.weshop_evaluation_pic, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.evaluation_pic_image);
		TextView progress = (TextView) convertView.findViewById(R.id.evaluation_pic_progress);
		// The last position is always the add cell: a list of three shows two pictures and then
		// the add cell, and an empty list shows nothing.
		if (position == getCount() - 1) {
			image.setTag(null);
			image.setImageResource(R.drawable.evaluation_add_pic);
			progress.setVisibility(View.GONE);
			convertView.setOnClickListener(new AddPicClickListener(this.view));
		} else {
			// 72 dip is converted to pixels so the picture loads at the cell's size on every
			// screen density.
			int size = BitmapUtil.dipToPx(WeShopEvaluationView.getActivity(this.view), 72);
			WeShopEvaluationView.getActivity(this.view).imageLoader.loadImage(WeShopEvaluationView.getActivity(this.view), getPic(position).path, image, size, size, null, 5);
			progress.setText(getPic(position).progress + "%");
			// The percent label hides at 100, once the upload is done; for example, 40 shows
			// "40%".
			progress.setVisibility(getPic(position).progress == 100 ? View.GONE : View.VISIBLE);
			// Clearing the listener stops a recycled add cell from still opening the picture
			// picker.
			convertView.setOnClickListener(null);
		}
		return convertView;
	}
}

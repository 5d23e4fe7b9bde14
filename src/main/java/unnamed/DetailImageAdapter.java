/*
 * Supplies full-width image rows for the detail page, one per URL in the given list. Each new
 * row's image is sized to the screen width and to a height of 739/1000 of that width. Every bind
 * asks the activity's image loader for the image at that same size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

import java.util.List;

public final class DetailImageAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private WeShopDetailPageView pageView;
  private List imageUrls;

  public DetailImageAdapter(WeShopDetailPageView pageView, List imageUrls) {
	  this.pageView = pageView;
	  this.imageUrls = imageUrls;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
  }
  
  final public int getCount() {
      return this.imageUrls.size();
  }
  
  final public Object getItem(int position) {
      return this.imageUrls.get(position);
  }

  final public long getItemId(int position) {
      return position;
  }

  final public View getView(int position, View convertView, ViewGroup parent) {
      ImageView imageView;
      if (convertView == null) {
          convertView = this.inflater.inflate(R.layout.detail_image, null);
          imageView = (ImageView)convertView.findViewById(R.id.item_image);
          imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.pageView).screenWidth;
          // The multiplication comes before the integer division. For example, a 1080 px screen
          // gives 739*1080/1000 = 798 px, with the fraction dropped.
          imageView.getLayoutParams().height = (739 * WeShopDetailPageView.getActivity(this.pageView).screenWidth / 1000);
          imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          // The tag holds the ImageView itself rather than a holder, so a recycled row skips
          // findViewById and keeps the size set here.
          convertView.setTag(imageView);
      }
      else
      {
        imageView = (ImageView)convertView.getTag();
      }
      // Runs on every bind, recycled rows included, so a reused view gets the image for its new
      // position. The URL and the target size use the same width and 739/1000 height as the view.
      WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), AlertHelper.buildImageUrl(WeShopDetailPageView.getActivity(this.pageView), (String)this.imageUrls.get(position), WeShopDetailPageView.getActivity(this.pageView).screenWidth, 739 * WeShopDetailPageView.getActivity(this.pageView).screenWidth / 1000), imageView, WeShopDetailPageView.getActivity(this.pageView).defaultImage, WeShopDetailPageView.getActivity(this.pageView).screenWidth, 739 * WeShopDetailPageView.getActivity(this.pageView).screenWidth / 1000, null, 0);
      return convertView;
  }
}

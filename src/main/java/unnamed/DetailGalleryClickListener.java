/*
 * Opens AlbumActivity from the detail page's picture gallery, passing the isExtends flag and the
 * product's pictures as a String array under piclist.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3571048.AlbumActivity;
import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class DetailGalleryClickListener implements AdapterView.OnItemClickListener {
    private WeShopDetailPageView pageView;

    public DetailGalleryClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Whichever item is clicked, the album opens with the product's full picture list; the
        // clicked position is not passed.
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // toArray copies the picture list; every element must be a String or the copy fails.
        intent.putExtra("piclist", (String[]) WeShopDetailPageView.getDetail(this.pageView).product.pictures.toArray(new String[0]));
        // The album is started from the page's activity, so it opens in that activity's task and
        // Back returns to the detail page.
        WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
    }
}

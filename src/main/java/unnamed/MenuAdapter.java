/*
 * Supplies the rows of a menu bar list, where each position holds an ActionItem whose type picks
 * the row's icon, label and click listener. Types 100, 101, 102 and 105 map to fixed home, reload,
 * favourite and share rows. Any other type gets a built-in icon chosen from its ids and title, or
 * an icon loaded from its URL, plus a MenuItemClickListener. Rows are recycled through a
 * MenuItemHolder stored as the view's tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter
{
  /**
   * menuBar and activity are package-visible so the click listeners built with this adapter can
   * reach them.
   */
  final BaseMenuBar menuBar;
  Activity activity;
  private ArrayList items;
  private LayoutInflater inflater;
  String title = "";

  public MenuAdapter(BaseMenuBar bar, Activity activity, ArrayList menuItems, String menuTitle)
  {
    this.menuBar = bar;
    this.activity = activity;
    this.items = menuItems;
    this.title = menuTitle;
    this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem item = (ActionItem)this.items.get(position);
    // A null item skips all binding, and convertView is returned as it was passed in.
    if (item != null)
    {
      MenuItemHolder holder;
      // A recycled view is reused only when its tag is a MenuItemHolder; otherwise a new row is
      // inflated and its icon and label are cached in a new holder.
      if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof MenuItemHolder)))
      {
        holder = (MenuItemHolder)convertView.getTag();
      }
      else
      {
        holder = new MenuItemHolder(this);
        convertView = this.inflater.inflate(R.layout.menu_item, null);
        holder.icon = ((ImageView)convertView.findViewById(R.id.item_icon));
        holder.label = ((TextView)convertView.findViewById(R.id.item_title));
        convertView.setTag(holder);
      }
      switch (item.type)
      {
      case 100:
        holder.icon.setBackgroundResource(R.drawable.menu_home);
        holder.label.setText(this.menuBar.getResources().getString(R.string.menu_home));
        convertView.setOnClickListener(new MenuHomeClickListener(this));
        break;
      case 101:
        holder.icon.setBackgroundResource(R.drawable.menubar_reload);
        holder.label.setText(this.menuBar.getResources().getString(R.string.menubar_reload));
        convertView.setOnClickListener(new MenuPageClickListener(this));
        break;
      case 102:
        holder.icon.setBackgroundResource(R.drawable.menubar_favorite);
        holder.label.setText(this.menuBar.getResources().getString(R.string.menubar_favorite));
        convertView.setOnClickListener(new MenuFavoriteClickListener(this));
        break;
      case 105:
        holder.icon.setBackgroundResource(R.drawable.menu_share);
        holder.label.setText(this.menuBar.getResources().getString(R.string.menu_share));
        convertView.setOnClickListener(new MenuShareClickListener(this));
        break;
      default:
      {
        // built-in icon picked from the action type and title, 0 if none fits
        int iconRes = 0;
        // An exception during matching is swallowed, leaving iconRes at 0 so the URL path below is
        // tried.
        try
        {
          Context context = this.activity;
          int zid = item.zid;
          int actionId = item.actionId;
          String itemTitle = item.title;
          // Checks run in order and the first match wins. actionId 401 and 800 match on the id
          // alone. zid 5 with actionId 1 needs the forum keyword. actionId 500 tries the coupon,
          // shop, order, cart and address keywords, and falls to its generic icon only after the
          // phone, call, map, photo and video keywords fail. For example, a 500 item whose title
          // contains only the phone keyword gets the phone icon.
          if (actionId == 401)
            iconRes = R.drawable.menubar_action401;
          else if ((zid == 5) && (actionId == 1) && (itemTitle.indexOf(context.getString(R.string.menubar_keyword_forum)) != -1))
            iconRes = R.drawable.menubar_forum;
          else if ((actionId == 500) && (itemTitle.indexOf(context.getString(R.string.menubar_keyword_coupon)) != -1))
            iconRes = R.drawable.menubar_coupon;
          else if ((actionId == 500) && (itemTitle.indexOf(context.getString(R.string.menubar_keyword_shop)) != -1))
            iconRes = R.drawable.menubar_shop;
          else if (actionId == 800)
            iconRes = R.drawable.menubar_action800;
          else if ((actionId == 500) && (itemTitle.indexOf(context.getString(R.string.menubar_keyword_order)) != -1))
            iconRes = R.drawable.menubar_order;
          else if ((actionId == 500) && (itemTitle.indexOf(context.getString(R.string.menubar_keyword_cart)) != -1))
            iconRes = R.drawable.menubar_cart;
          else if ((actionId == 500) && (itemTitle.indexOf(context.getString(R.string.menubar_keyword_address)) != -1))
            iconRes = R.drawable.menubar_address;
          else if ((itemTitle.indexOf(context.getString(R.string.menubar_keyword_phone)) != -1) || (itemTitle.indexOf(context.getString(R.string.menubar_keyword_call)) != -1))
            iconRes = R.drawable.menubar_phone;
          else if (itemTitle.indexOf(context.getString(R.string.menubar_keyword_map)) != -1)
            iconRes = R.drawable.menubar_map;
          else if (itemTitle.indexOf(context.getString(R.string.menubar_keyword_photo)) != -1)
            iconRes = R.drawable.menubar_photo;
          else if (itemTitle.indexOf(context.getString(R.string.menubar_keyword_video)) != -1)
            iconRes = R.drawable.menubar_video;
          else if (actionId == 500)
            iconRes = R.drawable.menubar_action500;
          else
            iconRes = 0;
        }
        catch (Exception e)
        {
        }
        // Without a built-in icon, a non-empty iconUrl is loaded at 128 by 128 after "32x32" is
        // rewritten to "64x64". The rewritten URL is stored back in the item, so a later bind
        // requests the same URL.
        if (iconRes != 0)
        {
          holder.icon.setBackgroundResource(iconRes);
        }
        else if (!item.iconUrl.equals(""))
        {
          item.iconUrl = item.iconUrl.replace("32x32", "64x64");
          BaseMenuBar.getImageLoader(this.menuBar).loadImage(this.activity, item.iconUrl, holder.icon, null, 128, 128, null, 0);
        }
        // An empty title leaves the label text as it was.
        if (!item.title.equals(""))
          holder.label.setText(item.title);
        convertView.setOnClickListener(new MenuItemClickListener(this, item));
        break;
      }
      }
    }
    return convertView;
  }
}

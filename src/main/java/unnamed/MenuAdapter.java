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

/**
 * Adapter for the menu bar's items. Fixed menu types get a built-in icon, label and action; other
 * items are styled from their own data.
 */
public final class MenuAdapter extends BaseAdapter
{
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
    this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  /**
   * The position doubles as the row id, so ids shift when the list changes.
   */
  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem item = (ActionItem)this.items.get(position);
    if (item != null)
    {
      MenuItemHolder holder;
      // A row is reused only when its tag is a MenuItemHolder; otherwise a new row is inflated and
      // tagged.
      if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof MenuItemHolder)))
      {
        holder = (MenuItemHolder)convertView.getTag();
      }
      else
      {
        holder = new MenuItemHolder(this);
        convertView = this.inflater.inflate(2130903111, null);
        holder.icon = ((ImageView)convertView.findViewById(2131362091));
        holder.label = ((TextView)convertView.findViewById(2131361826));
        convertView.setTag(holder);
      }
      switch (item.type)
      {
      // Types 100, 101, 102 and 105 have fixed icons, labels and click handlers; any other type
      // takes the default branch.
      case 100:
        holder.icon.setBackgroundResource(2130837617);
        holder.label.setText(this.menuBar.getResources().getString(2131165266));
        convertView.setOnClickListener(new HomeClickListener2(this));
        break;
      case 101:
        holder.icon.setBackgroundResource(2130837619);
        holder.label.setText(this.menuBar.getResources().getString(2131165242));
        convertView.setOnClickListener(new MenuPageClickListener(this));
        break;
      case 102:
        holder.icon.setBackgroundResource(2130837622);
        holder.label.setText(this.menuBar.getResources().getString(2131165241));
        convertView.setOnClickListener(new MenuFavoriteClickListener(this));
        break;
      case 105:
        holder.icon.setBackgroundResource(2130837625);
        holder.label.setText(this.menuBar.getResources().getString(2131165342));
        convertView.setOnClickListener(new MenuShareClickListener(this));
        break;
      default:
      {
        // built-in icon picked from the action type and title, 0 if none fits
        int iconRes = 0;
        // Any exception while matching, such as from a null title, leaves iconRes at 0, so the
        // remote icon is tried.
        try
        {
          Context context = this.activity;
          int zid = item.zid;
          int actionId = item.actionId;
          String itemTitle = item.title;
          // Branches are checked in order and the first match wins. Actions 401 and 800 ignore the
          // title, and action 500 falls back to its own icon.
          if (actionId == 401)
            iconRes = 2130837612;
          else if ((zid == 5) && (actionId == 1) && (itemTitle.indexOf(context.getString(2131165239)) != -1))
            iconRes = 2130837601;
          else if ((actionId == 500) && (itemTitle.indexOf(context.getString(2131165324)) != -1))
            iconRes = 2130837630;
          else if ((actionId == 500) && (itemTitle.indexOf(context.getString(2131165240)) != -1))
            iconRes = 2130837615;
          else if (actionId == 800)
            iconRes = 2130837613;
          else if ((actionId == 500) && (itemTitle.indexOf(context.getString(2131165325)) != -1))
            iconRes = 2130837624;
          else if ((actionId == 500) && (itemTitle.indexOf(context.getString(2131165227)) != -1))
            iconRes = 2130837623;
          else if ((actionId == 500) && (itemTitle.indexOf(context.getString(2131165230)) != -1))
            iconRes = 2130837616;
          else if ((itemTitle.indexOf(context.getString(2131165231)) != -1) || (itemTitle.indexOf(context.getString(2131165232)) != -1))
            iconRes = 2130837610;
          else if (itemTitle.indexOf(context.getString(2131165233)) != -1)
            iconRes = 2130837620;
          else if (itemTitle.indexOf(context.getString(2131165234)) != -1)
            iconRes = 2130837632;
          else if (itemTitle.indexOf(context.getString(2131165235)) != -1)
            iconRes = 2130837631;
          else if (actionId == 500)
            iconRes = 2130837634;
          else
            iconRes = 0;
        }
        catch (Exception e)
        {
        }
        if (iconRes != 0)
        {
          holder.icon.setBackgroundResource(iconRes);
        }
        else if (!item.iconUrl.equals(""))
        {
          // Remote icons are requested at 64x64 instead of 32x32 and loaded at 128 by 128. The
          // rewritten URL is stored back in the item.
          item.iconUrl = item.iconUrl.replace("32x32", "64x64");
          BaseMenuBar.getImageLoader(this.menuBar).loadImage(this.activity, item.iconUrl, holder.icon, null, 128, 128, null, 0);
        }
        if (!item.title.equals(""))
          holder.label.setText(item.title);
        // Other types open their own item on click.
        convertView.setOnClickListener(new MenuItemClickListener(this, item));
        break;
      }
      }
    }
    return convertView;
  }
}

/*
 * Edits one receiver address in place. The constructor fills the name, phone, street and default
 * fields from the address, shows its city on a button, and registers this view as the activity's
 * result listener. A tap on the city button launches an action of type 200005. A result with
 * request 60234 and result 10000 writes the chosen city and city id into the address at once. The
 * save button copies the remaining fields into the same address object and hands it to
 * AddressSaveTask with a new loading dialog.
 */
package cn.ralrotra.client3571048.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.AddressSaveTask;
import unnamed.CityInfo;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;

/**
 * Edits a receiver address (200004, "ReceiverInfo"): receiver, phone, city (from the city picker,
 * 200005, whose chain comes back with result 10000), street and the default mark; save stores it
 * on the backend (AddressSaveTask).
 */
public class WeShopReceiverAddressEditView extends LinearLayout implements View.OnClickListener, ActivityResultListener {
	private BaseActivity activity;
	private ReceiverAddress address;
	private EditText nameEdit;
	private EditText phoneEdit;
	private TextView cityView;
	private EditText addressEdit;
	private CheckBox defaultBox;

	public WeShopReceiverAddressEditView(BaseActivity activity, ReceiverAddress address) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.address = address;
		this.nameEdit = addEdit(address.name, R.string.address_name);
		this.phoneEdit = addEdit(address.phone, R.string.address_phone);
		this.cityView = new Button(activity);
		// An empty city shows the prompt string instead, so the button of a new address is still
		// labelled.
		this.cityView.setText(address.city.equals("") ? activity.getString(R.string.address_city) : address.city);
		this.cityView.setOnClickListener(this);
		addView(this.cityView);
		this.addressEdit = addEdit(address.address, R.string.address_detail);
		this.defaultBox = new CheckBox(activity);
		this.defaultBox.setText(R.string.address_default);
		this.defaultBox.setChecked(address.isDefault);
		addView(this.defaultBox);
		Button saveButton = new Button(activity);
		saveButton.setText(R.string.address_save);
		saveButton.setOnClickListener(this);
		addView(saveButton);
		activity.resultListener = this;
	}

	/**
	 * Each field is added to this view as it is made, so the constructor's call order is the
	 * on-screen order.
	 */
	private EditText addEdit(String text, int hint) {
		EditText edit = new EditText(this.activity);
		edit.setText(text);
		edit.setHint(hint);
		addView(edit);
		return edit;
	}

	@Override
	public void onClick(View view) {
		// Both buttons share this listener and are told apart by identity; any other view reaching
		// here is the save button, the only other view given this listener.
		if (view == this.cityView) {
			ActionItem item = new ActionItem();
			item.type = 200005;
			ActionLauncher.launch(this.activity, item, null, 1, null, null);
			return;
		}
		// City and cityId are not read here; onActivityResult has already written them when the
		// picker answered.
		this.address.name = this.nameEdit.getText().toString();
		this.address.phone = this.phoneEdit.getText().toString();
		this.address.address = this.addressEdit.getText().toString();
		this.address.isDefault = this.defaultBox.isChecked();
		new AddressSaveTask(this.activity, this.address, LoadingDialog.create(this.activity)).execute();
	}

	/** The chosen chain of cities: their names make the city, the last one's id the city id. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must match; any other result is ignored.
		if (requestCode == 60234 && resultCode == 10000) {
			ArrayList chain = data.getParcelableArrayListExtra("preCity");
			String city = "";
			// The names are joined by single spaces, for example a chain of two cities named P and
			// Q gives "P Q", and cityId becomes Q's id.
			for (int i = 0; i < chain.size(); i++) {
				city = city + (i > 0 ? " " : "") + ((CityInfo) chain.get(i)).name;
			}
			this.address.city = city;
			this.address.cityId = ((CityInfo) chain.get(chain.size() - 1)).id;
			this.cityView.setText(city);
		}
	}
}

/*
 * Lists the devices stored through DeviceDao and lets the user switch to one, rename it or unbind
 * and delete it. Row taps and swipe-menu picks all work on the shared devices list and then
 * refresh its adapter. Confirming a delete stores the chosen device, its position and some flags,
 * then sends an unbind command. The answer comes back to this activity, as the CmdCallback,
 * through onV4UnbindDevice or onCmdTimeOut. A receiver, registered in onCreate and unregistered in
 * onDestroy, shows a cannot-connect toast when a CHANGE_DEVICE_BACK broadcast arrives with flag 0.
 */
package com.syralin.cooker.activity.morefun;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syralin.cooker.MainActivity;
import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;
import com.syralin.cooker.activity.ConnectNetActivity;
import com.syralin.cooker.adapter.CommonAdapter;
import com.syralin.cooker.adapter.CommonViewHolder;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.CmdCallback;
import com.syralin.cooker.commonlib.CmdManager;
import com.syralin.cooker.commonlib.GizwitsErrorMsg;
import com.syralin.cooker.commonlib.bean.Device;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.db.DeviceDao;
import com.syralin.cooker.service.ProgressDialogFactory;
import com.landatia.xpgconnect.XPGConnectClient;

import java.util.ArrayList;
import java.util.List;

public class MenuDeviceManageActivity extends BaseActivity implements CmdCallback
{
	/**
	 * Dialog kinds passed as status to MyDialogWithButton, whose confirm button runs the unbind
	 * only for dialog_delete.
	 */
	private static final int dialog_delete = 1;
	private static final int dialog_rename = 2;
	@Bind(R.id.device_listview)
	SwipeMenuListView lvDevice;
	@Bind(R.id.acttitle1_iv_back)
	ImageView ivBack;
	@Bind(R.id.acttitle1_tv_title)
	TextView tvTitle;
	@Bind(R.id.acttitle1_iv_next)
	ImageView ivNext;
	/**
	 * Backing list of the adapter. It is changed in place with addAll, clear and remove, followed
	 * by notifyDataSetChanged, so the adapter keeps the same list object.
	 */
	private List<Device> devices = new ArrayList<Device>();
	private CommonAdapter<Device> adapter;
	/**
	 * mDialog, mDev and mDeletePosition hold the pending unbind. They are set when a delete is
	 * confirmed and read by onV4UnbindDevice and onCmdTimeOut.
	 */
	private Dialog mDialog;
	private Device mDev;
	private int mDeletePosition;
	/**
	 * isToUnBind marks the pending command as an unbind. isGetResp records that a reply arrived
	 * before the timeout. isSelected records whether the row being deleted was the selected
	 * device.
	 */
	private boolean isToUnBind, isGetResp, isSelected;
	private String mMac;
	public static final String CHANGE_DEVICE_BACK = "change_device_back";
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver()
	
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// getIntExtra falls back to 0, so a broadcast with no flag extra also shows the toast.
			// Any other flag value is ignored.
			int flag = intent.getIntExtra("flag", 0);
			switch (flag)
			{
				case 0:
					Toast.makeText(MenuDeviceManageActivity.this, "无法连接到设备！", Toast.LENGTH_LONG).show();
					break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(CHANGE_DEVICE_BACK);
		registerReceiver(mReceiver, filter);
		
		// The list is loaded once here and is reloaded only on a row tap. If the DAO returns null,
		// the list stays empty.
		List<Device> list = DeviceDao.getInstance(this).getAllDeivce();
		if (list != null)
		{
			devices.addAll(list);
		}
		
		// Registers this activity so that unbind replies and timeouts arrive at onV4UnbindDevice
		// and onCmdTimeOut.
		CmdManager.getInstance(this).bindCommandCallBack(this);
		initView();
	}
	
	private void initView()
	{
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		ivNext.setImageResource(R.drawable.icon_add_device);
		ivNext.setVisibility(View.VISIBLE);
		
		// listview
		lvDevice.setAdapter(adapter = new CommonAdapter<Device>(this, devices,
				R.layout.menu_item_device)
		{
			@Override
			public void convert(CommonViewHolder helper, Device item)
			{
				helper.setText(R.id.device_tv, item.getName());
				// Both branches set the image because list rows are reused, and an image left
				// unset would carry over from the item shown before.
				if (item.isLastSelected())
				{
					helper.setImageResource(R.id.device_iv, R.drawable.icon_ye);
				}
				else
				{
					helper.setImageResource(R.id.device_iv, -1);
				}
			}
		});
		
		// 创建侧滑栏
		SwipeMenuCreator creator = new SwipeMenuCreator()
		{
			@Override
			public void create(SwipeMenu menu)
			{
				// 创建重命名的item
				SwipeMenuItem reNameItem = new SwipeMenuItem(getApplicationContext());
				reNameItem.setBackground(new ColorDrawable(Color.rgb(0x92, 0xC2, 0x2F)));
				// Swipe buttons are 80 dp wide; for example, at a density of 3.0 each is 240 px.
				reNameItem.setWidth(dp2px(80));
				reNameItem.setTitle("重命名");
				reNameItem.setTitleSize(18);
				reNameItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(reNameItem);
				
				// 创建删除的item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xED, 0xA6, 0x0C)));
				deleteItem.setWidth(dp2px(80));
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(18);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
				
			}
		};
		lvDevice.setMenuCreator(creator);
		
		lvDevice.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()
		{
			
			@Override
			public boolean onMenuItemClick(int position,
					SwipeMenu menu,
					int index)
			{
				final Device device = adapter.getItem(position);
				// index follows the addMenuItem order in create: 0 is rename and 1 is delete.
				switch (index)
				{
					
					case 0:
						reName(device);
						break;
					case 1:
						// Recorded now so the unbind reply knows whether to drop the current
						// connection; it reflects the row as it was when delete was chosen.
						if (device.isLastSelected())
						{
							isSelected = true;
						}
						else
						{
							isSelected = false;
						}
						MyDialogWithButton(dialog_delete, "取消", "确定要删除该设备吗？", "确定", device,
								position);
						
						break;
				}
				// false : close the menu; true : not close the menu
				return false;
			}
		});
		
		lvDevice.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener()
		{
			
			@Override
			public void onSwipeStart(int position)
			{
				// swipe start
				
			}
			
			@Override
			public void onSwipeEnd(int position)
			{
				// swipe end
				
			}
		});
		
		lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view,
					int position,
					long id)
			{
				// Marks the tapped device as selected in the table and broadcasts change_device
				// with its mac. It then reloads the whole list from the table, so the check icon
				// follows whatever the table now flags.
				final Device device = (Device) parent.getAdapter().getItem(position);
				DeviceDao.getInstance(MenuDeviceManageActivity.this)
						.updateSelected(device.getMac(), true);
				mMac = device.getMac();
				Intent intent = new Intent("change_device");
				intent.putExtra("mac", mMac);
				intent.putExtra("mode", "changeToOther");
				sendBroadcast(intent);
				
				// 更新设备列表
				List<Device> list = DeviceDao.getInstance(MenuDeviceManageActivity.this)
						.getAllDeivce();
				if (list != null)
				{
					devices.clear();
					devices.addAll(list);
				}
				adapter.notifyDataSetChanged();
			}
		});
		
		tvTitle.setText("设备管理");
	}
	
	protected void reName(Device device)
	{
		showInputDialog(device);
	}
	
	@Override
	public void onV4UnbindDevice(int errorCode,
			String successString,
			String failString)
	{
		// Set first, so a timeout callback that comes later ignores this command.
		isGetResp = true;
		CmdManager.getInstance(this).stopTimer();
		if (errorCode == 0)
		{
			mDialog.dismiss();
			// If the removed device was the current one, the device type is cleared and listeners
			// are told to fall back to DeviceType.All.
			if (mDev.isLastSelected())
			{
				Global.setCurrDeviceType(null);
				DeviceManager.getInstance().notifyDeviceTypeChange(DeviceType.All);
			}
			
			mDev.delete();
			// Removes by the position saved at confirmation, which points at the right row only
			// while the list is unchanged since then.
			devices.remove(mDeletePosition);
			adapter.notifyDataSetChanged();
			System.out.println("解除绑定成功！");
			// The deleted device was the selected one, so MainActivity.isSelf is set and the
			// current connection is closed asynchronously.
			if (isSelected)
			{
				MainActivity.isSelf = true;
				XPGConnectClient.xpgcDisconnectAsync(Global.getConnId());
			}
		}
		else
		{
			mDialog.dismiss();
			// On failure, the error code is turned into its message text through
			// GizwitsErrorMsg.getEqual.
			Toast.makeText(this, GizwitsErrorMsg.getEqual(errorCode).getCHNDescript(), Toast.LENGTH_SHORT).show();
		}
	}
	
	@OnClick(R.id.acttitle1_iv_back)
	public void finishAct()
	{
		finish();
	}
	
	@OnClick(R.id.acttitle1_iv_next)
	public void addDevice()
	{
		startActivity(ConnectNetActivity.class, false);
	}
	
	// 将dp转化为px
	private int dp2px(int dp)
	{
		// applyDimension scales dp by the display density and the cast truncates; for example, 80
		// dp at 1.5 gives 120 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp,
				getResources().getDisplayMetrics());
	}
	
	public void showInputDialog(Device dev)
	{
		final Device device = dev;
		final Dialog dlg = new Dialog(this);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dialog_input);
		
		Button btnCancel = (Button) dlg.findViewById(R.id.dlginput_btn_cancel);
		Button btnSure = (Button) dlg.findViewById(R.id.dlginput_btn_sure);
		final EditText etName = (EditText) dlg.findViewById(R.id.dlginput_et_name);
		// The current name is shown only as a hint, so the field starts empty; confirming without
		// typing saves an empty name.
		etName.setHint(dev.getName());
		
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dlg.dismiss();
			}
		});
		
		btnSure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String name = etName.getText().toString();
				// Setting the in-memory Device makes the row show the new name at once; updateName
				// stores it in the table as well.
				device.setName(name);
				DeviceDao.getInstance(MenuDeviceManageActivity.this).updateName(device.getMac(),
						name);
				adapter.notifyDataSetChanged();
				dlg.dismiss();
			}
		});
		dlg.show();
		Window window = dlg.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		// Both the width and the height come from the screen width; a screen 1080 px wide gives a
		// dialog of 972 by 756.
		params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.9);
		params.height = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.7);
		dlg.getWindow().setAttributes(params);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}
	
	@Override
	public void setContentView()
	{
		setContentView(R.layout.menu_device_manager);
	}
	
	@Override
	public void onCmdTimeOut()
	{
		// Acts only when no reply came. For an unbind it clears isToUnBind and closes the loading
		// dialog; otherwise it closes MainActivity's dialog.
		if (!isGetResp)
		{
			if (isToUnBind)
			{
				isToUnBind = false;
				Toast.makeText(this, "请求超时，请检查网络", Toast.LENGTH_LONG).show();
				mDialog.dismiss();
			}
			else
			{
				Toast.makeText(this, "请求超时，请检查网络", Toast.LENGTH_LONG).show();
				MainActivity.dismissDialog();
			}
		}
	}
	
	/**
	 * 两个按钮dialog
	 */
	public void MyDialogWithButton(final int status,
			String leftStr,
			String centerStr,
			String rightStr,
			final Device device,
			final int position)
	{
		final Dialog dialog = new Dialog(MenuDeviceManageActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.toast_hava_button);
		// The dialog can then be closed only with its two buttons.
		dialog.setCanceledOnTouchOutside(false);
		
		TextView showTxt = (TextView) dialog.findViewById(R.id.show_tv);
		showTxt.setText(centerStr);
		
		Button cancle = (Button) dialog.findViewById(R.id.bt_cancle);
		cancle.setText(leftStr);
		cancle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		
		Button dobtn = (Button) dialog.findViewById(R.id.bt_do);
		dobtn.setText(rightStr);
		dobtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switch (status)
				{
					case dialog_delete:
						// 显示对话框
						mDialog = ProgressDialogFactory.createLoadingDialog(
								MenuDeviceManageActivity.this, "");
						mDialog.show();
						mDeletePosition = position;
						mDev = device;
						isGetResp = false;
						isToUnBind = true;
						// The unbind needs the stored user token and the device's did.
						CmdManager.getInstance(MenuDeviceManageActivity.this)
								.cUnbindDevice(AppConfig.getInstance(MenuDeviceManageActivity.this)
										.getToken(), device.getDid());
						break;
					
				}
				// The confirmation closes for every status; the loading dialog stays open until
				// the reply or the timeout.
				dialog.dismiss();
			}
		});
		
		dialog.show();
		
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.9);
		params.height = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.7);
		dialog.getWindow().setAttributes(params);
	}
}

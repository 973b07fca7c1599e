/*
 * Bridges Unity script calls to the Efun Android SDK and reports results back through
 * UnityPlayer.UnitySendMessage. Each entry point builds an SDK entity, attaches a callback where
 * needed and hands it, with UnityPlayer.currentActivity, to EfunSDK.getInstance(); most of them
 * post that work to the main looper first. Results return as string messages to the EFunGameSDK
 * object, or to EFunCallBack for ExitApp. The static efunLoginEntity is shared, so the listener
 * set by login() also handles the re-login after ChangeAccount.
 */
package cn.TalnoRa.Indonesia.unity3d;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.tools.EfunToast;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class EFunSDK {

	private static final String TAG = "yinni";
	/**
	 * Created once and reused by every login; its callback is attached only inside login(), so
	 * ChangeAccount() relies on login() having run earlier.
	 */
	public static EfunLoginEntity efunLoginEntity = new EfunLoginEntity();
	/**
	 * These hold the entity built by the latest Pay, Share, ShowPlatform or ChangeAccount call;
	 * each call replaces the previous one.
	 */
	public static EfunPayEntity efunPayEntity = null;
	public static EfunShareEntity efunShareEntity = null;
	public static EfunPlatformEntity efunPlatform = null;
	public static EfunInvitationEntity efunInvitationEntity = null;
	static long uid = 0;
	
	
    /**
     * Replaces the listener on the shared entity and then starts the SDK login on the calling
     * thread; calling it again, as the cancel button below does, registers a fresh listener and
     * restarts the flow.
     */
    public static void  login(){
    	
		efunLoginEntity.setEfunCallBack(new OnEfunLoginListener(){
			
			
	        /**
	         * 登陆回执
	         */
	        @Override
	        public void onFinishLoginProcess(LoginParameters loginParameters){ 
	            // Both codes take the success path; any code other than these and 1101 is dropped
	            // without a message to Unity.
	            if("1000".equals(loginParameters.getCode())||"1006".equals(loginParameters.getCode())){
	                //登录成功
	            	Log.i(TAG, loginParameters.getUserId()+"---------------------------");
	            	// Every value is put as a string, the long timestamp via Long.toString, so
	            	// Unity parses one flat string-valued object; if a put fails the exception is
	            	// only printed and the partly filled object is still sent.
	            	JSONObject jobj=new JSONObject();
	            	 try {
	        			jobj.put("code", loginParameters.getCode());
	        			jobj.put("userid", loginParameters.getUserId().toString());
	        			jobj.put("sign", loginParameters.getSign());
	        			jobj.put("timestamp", Long.toString(loginParameters.getTimestamp()));
	        			jobj.put("message", loginParameters.getMessage());
	        		} catch (JSONException e) {
	        			e.printStackTrace();
	        		}
	            	 UnityPlayer.UnitySendMessage("EFunGameSDK", "LoginOK",jobj.toString());	
	            	 Log.d(TAG, "-----------------loginSuccess-----------------"+jobj.toString());	
	            }
	            else if("1101".equals(loginParameters.getCode())){
	            	// 询问是否退出游戏，取消则重新登录
	            	AlertDialog.Builder ab = new AlertDialog.Builder(UnityPlayer.currentActivity);
					// The dialog cannot be cancelled, so the player must choose: the positive
					// button asks Unity to exit, the neutral button dismisses it and runs login()
					// again, and the dialog can reappear whenever 1101 comes back.
					ab.setTitle("Tips");
					ab.setCancelable(false);

					ab.setMessage("Apakah kamu mau keluar dari game?");

					ab.setPositiveButton("Yakin",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									UnityPlayer.UnitySendMessage(
											"EFunCallBack", "ExitApp", "0");
								}
							})
							.setNeutralButton("Batal",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
											EFunSDK.login();
										}
									});
					ab.create().show();
	            }
	        }});
        // Runs after the listener is attached, so the result of this call reaches
        // onFinishLoginProcess above.
        EfunSDK.getInstance().efunLogin(UnityPlayer.currentActivity,efunLoginEntity);
    }


	/**
	 * Only mode selects behaviour; the other arguments are copied into the entity as given.
	 * Building and submitting happen in a runnable on the main looper, so Pay returns before the
	 * purchase starts.
	 */
	public static void Pay(String userID,String orderID,String serverID,String RoleName,String RoleLevel,String RoleID,String ProductID,String Money,int mode){
		Log.d(TAG, "-----------------Purchase-----------------");
		Handler handler = new Handler(Looper.getMainLooper());     
		handler.post(new Runnable(){     

			public void run() {     
				try {
					efunPayEntity = new EfunPayEntity();
					
					// Both outcomes are only logged; nothing is sent back to Unity from this
					// callback.
					efunPayEntity.setEfunCallBack(new EfunPayCallBack() {

						

						@Override
						public void onPaySuccess(Bundle arg0) {
							Log.i(TAG, "===========PAYsuccess==============");			
						}

						@Override
						public void onPayFailure(Bundle arg0) {
							Log.i(TAG, "===========PAYfailure==============");
						}
					});
					
					efunPayEntity.setCreditId(orderID);
					efunPayEntity.setPayMoney(Money);
					// Mode 0 selects Google billing, 1 offline ATM, 2 and 3 SMS billing for two
					// carriers; any other value, e.g. 7 or -1, falls back to PAY_GOOGLE.
					switch(mode){
					case 0 :efunPayEntity.setPayType(EfunPayType.PAY_GOOGLE);break;
					case 1 :efunPayEntity.setPayType(EfunPayType.PAY_BLUE_OFFLINE_ATM);break;
					case 2 :efunPayEntity.setPayType(EfunPayType.PAY_BLUE_SMS_TELKOMSEL);break;
					case 3 :efunPayEntity.setPayType(EfunPayType.PAY_BLUE_SMS_XL);break;
					default : efunPayEntity.setPayType(EfunPayType.PAY_GOOGLE);
					
					}
					efunPayEntity.setProductId(ProductID);
					efunPayEntity.setRoleId(RoleID);
					efunPayEntity.setRoleLevel(RoleLevel);
					efunPayEntity.setRoleName(RoleName);
					efunPayEntity.setUserId(userID);
					efunPayEntity.setServerCode(serverID);
					EfunSDK.getInstance().efunPay(UnityPlayer.currentActivity,efunPayEntity);	
				}catch(Exception ex){
					
									
					// Any exception while building or submitting is printed, logged and dropped,
					// so it does not escape the posted runnable.
					ex.printStackTrace();
					Log.e(TAG, ex.getMessage(), ex);
				}
				

	 
			}
		});
	}

	
	/**
	 * Runs on the calling thread; lv 0 to 4 choose one of five event names, and any other value
	 * submits the entity with no event set.
	 */
	public static void TrackingEvent(int lv){
		EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity();
		switch(lv){
		case 0 : trackingEventEntity.setEvent("rl");break;
		case 1 : trackingEventEntity.setEvent("newRole_finishguide");break;
		case 2 : trackingEventEntity.setEvent("15s");break;
		case 3 : trackingEventEntity.setEvent("30s");break;
		case 4 : trackingEventEntity.setEvent("45s");break;
		}
        EfunSDK.getInstance().efunTrackingEvent(UnityPlayer.currentActivity, trackingEventEntity);
		Log.d(TAG, "5级事件追踪");
	}
	
	
	public static void ChangeAccount()
	{

		EfunSettingEntity efunUISetting = new EfunSettingEntity();
		efunUISetting.setEfunCallBack(new EfunUICallBack.EfunUiLogoutCallBack(){

			@Override
			public void callback() {
				// Only the platform-close step is posted; the Unity Logout message and the new
				// login below run first, before this runnable executes.
				Handler handler = new Handler(Looper.getMainLooper());     
				handler.post(new Runnable(){     

					public void run() {     
						try {
							efunPlatform = new EfunPlatformEntity();
							// Status 6 goes with the close log and toast here, while ShowPlatform
							// uses status 1 to open the platform.
							efunPlatform.setPlatformStatu(6);
							EfunSDK.getInstance().efunPlatformByStatu(UnityPlayer.currentActivity, efunPlatform);
							Log.d(TAG, "关闭平台");
							Toast.makeText(UnityPlayer.currentActivity, "Sukses logout, silahkan login berulang lagi", Toast.LENGTH_LONG).show();
							
						}catch(Exception ex){

							ex.printStackTrace();
							Log.e(TAG, ex.getMessage(), ex);
						}
						

			 
					}
				});
				
				UnityPlayer.UnitySendMessage("EFunGameSDK", "Logout","1");	
				// Reuses the shared login entity, so the listener last set by login() handles the
				// result; if login() never ran, the entity carries no callback.
				EfunSDK.getInstance().efunLogin(UnityPlayer.currentActivity, efunLoginEntity);
			}
        	
        
        });
		EfunSDK.getInstance().efunSystemSetting(UnityPlayer.currentActivity, efunUISetting);
	}


	/**
	 * Posts to the main looper a platform entity filled with the current user and role at status
	 * 1.
	 */
	public static void ShowPlatform(String UserID, String ServerCode, String RoleID, String RoleName,String RoleLevel) {

		Handler handler = new Handler(Looper.getMainLooper());     
		handler.post(new Runnable(){     

			public void run() {     
				try {
					efunPlatform = new EfunPlatformEntity();
					efunPlatform.setCreditId(RoleID);
					efunPlatform.setRoleId(RoleID);
					efunPlatform.setRoleLevel(RoleLevel);
					efunPlatform.setRoleName(RoleName);
					efunPlatform.setServerCode(ServerCode);
					efunPlatform.setUserId(UserID);
					efunPlatform.setPlatformStatu(1);
					EfunSDK.getInstance().efunPlatformByStatu(UnityPlayer.currentActivity, efunPlatform);
					Log.d(TAG, "显示平台");
				}catch(Exception ex){

					ex.printStackTrace();
					Log.e(TAG, ex.getMessage(), ex);
				}
				

	 
			}
		});
	}


	/**
	 * The uid parameter shadows the static field of the same name, and the entity built below is
	 * local, leaving the static efunInvitationEntity unchanged.
	 */
	public static void Invitation(String uid,String roleID,String roleName,String ServerID){
		Handler handler = new Handler(Looper.getMainLooper());     
		handler.post(new Runnable(){     

			public void run() {     
				try {
					EfunInvitationEntity efunInvitationEntity = new EfunInvitationEntity();
					efunInvitationEntity.setEfunCallBack(new EfunInviteCallBack(){

						@Override
						public void onCloseInvite(Bundle arg0) {
							// Closing the invite screen only shows a short toast; Unity is not
							// notified.
							EfunToast.showS(UnityPlayer.currentActivity,"onCloseInvite");
						}
						
					});
					//填写玩家登陆的账号
					efunInvitationEntity.setUserId(uid);
					//填写游戏角色id
					efunInvitationEntity.setRoleId(roleID);
					//填写游戏角色名称
					efunInvitationEntity.setRoleName(roleName);
					//填写服务器代码
					efunInvitationEntity.setServerCode(ServerID);
					Log.d(TAG, "开启邀请界面");
					EfunSDK.getInstance().efunInvitation(UnityPlayer.currentActivity, efunInvitationEntity);
					
					
				}catch(Exception ex){

					ex.printStackTrace();
					Log.e(TAG, ex.getMessage(), ex);
				}
				

	 
			}
		});
        

	}
	
	/**
	 * Shares fixed promotional content (link, caption, description, name, picture) set in this
	 * method; Unity learns the outcome through ShareSuccess or ShareFailed, each with payload "1".
	 */
	public static void Share()
	{

		Handler handler = new Handler(Looper.getMainLooper());     
		handler.post(new Runnable(){     

			public void run() {     
				try {
					efunShareEntity = new EfunShareEntity();
					efunShareEntity.setEfunCallBack(new EfunShareCallback(){

						@Override
						public void onShareFail(Bundle arg0) {
							Log.d(TAG, "分享失败");
							UnityPlayer.UnitySendMessage("EFunGameSDK", "ShareFailed","1");
							
						}

						@Override
						public void onShareSuccess(Bundle arg0) {
							Log.d(TAG, "分享成功");
							UnityPlayer.UnitySendMessage("EFunGameSDK", "ShareSuccess","1");
							
							
						}
						
					});
					efunShareEntity.setShareLinkUrl("https://www.facebook.com/1000000000000001");
					efunShareEntity.setShareCaption("Tenggelamkan Semua dan Taklukkan Laut!");
					efunShareEntity.setShareDescrition("Ayo! Segera masuki Dunia Navy dan Bangun Armada terkuatmu!");
					efunShareEntity.setShareLinkName("Dunia Navy");
					efunShareEntity.setSharePictureUrl("http://pic.publisher.example/share/share_image.jpg");
					efunShareEntity.setShareType(EfunShareType.EFUN_SHARE_FACEBOOK);
					EfunSDK.getInstance().efunShare(UnityPlayer.currentActivity, efunShareEntity);

				}catch(Exception ex){

					ex.printStackTrace();
					Log.e(TAG, ex.getMessage(), ex);
				}
				

	 
			}
		});
	}
    
    
}

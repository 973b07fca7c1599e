/*
 * Forwards an SDK callback string to Unity by calling UnitySendMessage on the BDCallbackController
 * object's OnGameSdkCallback method, logging it first; the CALLBACKTYPE constants name the kinds
 * of callback such messages can carry.
 */
package cn.TalnoRa.Indonesia.unity3d;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Unity接收消息代理
 */
public class Unity3DCallback
{
    private static final String TAG = "Unity3DCallback";
    
    public static final String CALLBACKTYPE_InitSDK = "InitSDK";
    public static final String CALLBACKTYPE_GetUCVipInfo = "GetUCVipInfo";
    public static final String CALLBACKTYPE_IsUCVip = "IsUCVip";
    public static final String CALLBACKTYPE_Login = "Login";
    public static final String CALLBACKTYPE_Pay = "Pay";
    public static final String CALLBACKTYPE_Logout = "Logout";
    public static final String CALLBACKTYPE_ExitSDK = "ExitSDK";
    public static final String CALLBACKTYPE_FloatMenu = "FloatMenu";
    public static final String CALLBACKTYPE_UserCenter = "UserCenter";
    public static final String CALLBACKTYPE_EnterUI = "EnterUI";
    public static final String CALLBACKTYPE_GameUserAuthentication = "GameUserAuthentication";
    public static final String CALLBACKTYPE_UPointCharge = "UPointCharge";
    
    /**
     * message must not be null, since toString() is called for the log before sending; it is
     * passed unchanged as the single string argument.
     */
    public static void unity3dSendMessage( String message)
    {
    	Log.d(TAG, "send message to Unity3D, message data=" + message.toString());
		UnityPlayer.UnitySendMessage("BDCallbackController", "OnGameSdkCallback", message);
        
    }
}

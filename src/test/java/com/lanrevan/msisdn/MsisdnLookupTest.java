/*
 * Checks both paths of MsisdnLookup.explore under Robolectric. An empty number starts the
 * background explore, which must send one SMS and then report the number the server learns. A
 * given number comes straight back. Results are queued as "result msisdn" strings so the tests can
 * wait on them.
 */
package com.lanrevan.msisdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.lanrevan.interfaceClass.ExploreCallback;
import com.lanrevan.pay.Client;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** Exploring the SIM's number against the stand-in LanreVan server, played by the carrier. */
@RunWith(RobolectricTestRunner.class)
public class MsisdnLookupTest {
	private static final String IMSI = "510109876543210";
	private final BlockingQueue<String> results = new LinkedBlockingQueue<String>();
	private final ExploreCallback callback = (result, msisdn) -> results.add(result + " " + msisdn);
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before Client.init, which reads the IMSI.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(IMSI);
		Client.init(activity, (result, desc) -> { });
		// Client's number is static, so each test starts without one.
		Client.setMsNum(null);
	}

	@Test
	public void anUnknownNumberIsExploredBySmsAndFoundOnTheNextLookup() throws Exception {
		StandInServer server = new StandInServer();
		try {
			MsisdnLookup.explore(activity, "", callback);
			ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
			// Polls up to 100 × 50 ms, 5 s, because the SMS goes out on the explorer's thread.
			for (int i = 0; i < 100 && sms.getLastSentTextMessageParams() == null; i++) {
				Thread.sleep(50);
			}
			ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
			assertEquals(Client.m_DcbInfo.exploreNumber, sent.getDestinationAddress());
			assertTrue(sent.getText().contains(IMSI));
			// The server is told the SMS arrived from 6281234567890; the explorer must then find
			// that number and report result 1 within 15 s.
			server.carrierDelivers(sent.getText(), "6281234567890");
			assertEquals("1 6281234567890", results.poll(15, TimeUnit.SECONDS));
			assertEquals("6281234567890", Client.getMsNum());
			// Expects exactly one SMS, counted by SmsSender's "send sms" log line.
			assertEquals(1, ShadowLog.getLogsForTag("LanreVanSdk").stream().filter(l -> l.msg.startsWith("send sms")).count());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aFailedLookupAnswersMinusOneAndAGivenNumberIsKept() throws Exception {
		// No server runs here, so the lookup cannot connect: the answer is -1 and no SMS is sent.
		MsisdnLookup.explore(activity, "", callback);
		assertEquals("-1 null", results.poll(10, TimeUnit.SECONDS));
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		MsisdnLookup.explore(activity, "628111", callback);
		// A given number is answered before explore returns, so poll() needs no wait.
		assertEquals("1 628111", results.poll());
		assertEquals("628111", Client.getMsNum());
	}
}

/*
 * Shows the broadcast details of one channel passed in through the launching intent under the key
 * "Channel". It fills nine text fields from the first entry of the channel's satellite list and
 * sets the action bar title to the channel name. An ad is queued 180 ms after creation through a
 * Handler, and the ad object is told of resume, pause and back-press events. The up arrow in the
 * action bar finishes the activity, returning to the previous screen.
 */
package com.quarinix.hungarytv;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.quarinix.hungarytv.model.Channel;

public class DetailActivity extends AppCompatActivity {
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Delay in milliseconds given to postDelayed before the launch ad runs.
     */
    private final int interval = 180;
    private Handler handler = new Handler();

    private Channel mChannel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If reading or casting the extra throws, an empty Channel is used instead, so the rest of
        // onCreate still has an object to work with.
        try {
            mChannel = (Channel) getIntent().getSerializableExtra("Channel");
        }catch (Exception e){
            mChannel = new Channel();
        }

        initializeView(mChannel);
        getSupportActionBar().setTitle(mChannel.getTitle());
        showLaunchAd();
    }

    /**
     * Only the first satellite entry is shown. The parameter shadows the field of the same name.
     */
    private void initializeView(Channel mChannel){
        if (mChannel != null){
            ((TextView)findViewById(R.id.position_txt)).setText(mChannel.getSatellites().get(0).getPosition());
            ((TextView)findViewById(R.id.satellite_txt)).setText(mChannel.getSatellites().get(0).getSatellite());
            ((TextView)findViewById(R.id.beam_eirp_txt)).setText(mChannel.getSatellites().get(0).getBeam_eirp());
            ((TextView)findViewById(R.id.frequency_txt)).setText(mChannel.getSatellites().get(0).getFrequency());
            ((TextView)findViewById(R.id.system_txt)).setText(mChannel.getSatellites().get(0).getSystem());
            ((TextView)findViewById(R.id.sr_fec_txt)).setText(mChannel.getSatellites().get(0).getSr_fec());
            ((TextView)findViewById(R.id.encription_txt)).setText(mChannel.getSatellites().get(0).getEncryption());
            ((TextView)findViewById(R.id.packages_txt)).setText(mChannel.getSatellites().get(0).getPackages());
            ((TextView)findViewById(R.id.lang_txt)).setText(mChannel.getSatellites().get(0).getLang());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // The up arrow ends this activity. Every other item goes to the default handling.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {
        // The ad object sees the back press before super finishes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    /**
     * Shows the ad that is ready, then starts loading the next one.
     */
    private Runnable runnable =  new Runnable() {
        @Override
        public void run() {
            startAppAd.showAd();
            startAppAd.loadAd();
        }
    };

    private void showLaunchAd(){
        handler.postDelayed(runnable,interval);
    }
}

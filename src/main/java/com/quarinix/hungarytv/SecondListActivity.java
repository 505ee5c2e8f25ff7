/*
 * Narrows the channel list received from the first screen to channels whose title starts with one
 * of the chosen group's characters. It shows those channels in a list and opens DetailActivity for
 * the tapped one. Matching compares the lowercased first character of each title with each
 * lowercased group character. When nothing matches, an info text is made visible. Ads are queued
 * and forwarded as on the other screens.
 */
package com.quarinix.hungarytv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.quarinix.hungarytv.adapter.SecondListAdapter;
import com.quarinix.hungarytv.model.Alphabet;
import com.quarinix.hungarytv.model.Channel;

import java.util.ArrayList;

public class SecondListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private StartAppAd startAppAd = new StartAppAd(this);
    private final int interval = 180;
    private Handler handler = new Handler();

    private ListView mChannelList;
    private ArrayList<Channel> mAllChannels;
    private ArrayList<Channel> mFilteredChannels;
    private Alphabet mAlphabetModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mChannelList = findViewById(R.id.second_list);
        // If either extra fails to cast, both fall back to empty objects. The finally block then
        // builds the filtered list on either path.
        try {
            mAllChannels = (ArrayList<Channel>) getIntent().getSerializableExtra("Channels");
            mAlphabetModel = (Alphabet) getIntent().getSerializableExtra("AlphabetModel");
        }catch (Exception e){
            mAllChannels = new ArrayList<>();
            mAlphabetModel = new Alphabet();
        }finally {
            if (mAlphabetModel != null){
                mFilteredChannels = new ArrayList<>();
                // Channels keep the order of the full list. Example: with group {"D","E","F"}, the
                // title "Drama" gives "d", which equals "d" at i = 0, so the channel is added.
                // "Kids" gives "k", which matches no letter, so it is skipped.
                for (Channel channel: mAllChannels){
                    // The loop does not stop after a hit, so a character listed twice in one group
                    // adds the same channel twice.
                    for (int i = 0; i < mAlphabetModel.getAlphabets().length; i++){
                        if (channel.getTitle().substring(0, 1).toLowerCase().equals(mAlphabetModel.getAlphabets()[i].toLowerCase())){
                            mFilteredChannels.add(channel);
                        }
                    }
                }
            }else {
                // Without a group, every received channel is shown unfiltered.
                mFilteredChannels = mAllChannels;
            }
        }

        SecondListAdapter adapter = new SecondListAdapter(mFilteredChannels,this);
        mChannelList.setAdapter(adapter);
        mChannelList.setOnItemClickListener(this);

        // An empty result shows the info text. INVISIBLE hides it while keeping its layout space.
        if (mFilteredChannels.size() == 0){
            findViewById(R.id.info_text).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.info_text).setVisibility(View.INVISIBLE);
        }

        showLaunchAd();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent mIntent = new Intent(SecondListActivity.this, DetailActivity.class);
        // The position indexes the filtered list, which is the list the adapter displays.
        mIntent.putExtra("Channel", mFilteredChannels.get(position));
        startActivity(mIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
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
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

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

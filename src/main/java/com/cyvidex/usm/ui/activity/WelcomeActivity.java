/*
 * Launch screen that either shows a splash image and moves on after a delay, or, on the first
 * start, shows three guide pages. Tapping the last guide page moves on. Both paths open
 * MainActivity when a user is logged in and LoginActivity otherwise, finishing this screen. The
 * delayed jump is posted through a handler and cancelled in onDestroy. The activity registers
 * itself with ActivityManagerUtil on create and removes itself on destroy.
 */
package com.cyvidex.usm.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyvidex.usm.R;
import com.cyvidex.usm.dbmodel.DeviceInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.utils.ActivityManagerUtil;
import com.cyvidex.usm.utils.IntentUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

  /**
   * Created with the activity on the main thread, so the posted jump runs on the main looper.
   */
  private Handler handler=new Handler();
  /**
   * Shared by the delayed post and the removal in onDestroy. The guide path never posts it.
   */
  private Runnable jumpRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ActivityManagerUtil.getInstance().pushActivity(this);

        ImageView iv = findViewById(R.id.iv_welcome);
        ViewPager vp = findViewById(R.id.vp);

        jumpRunnable = new Runnable() {
          @Override
          public void run(){
            if(UserInfo.isLogin()){
              IntentUtil.startActivityAndFinish(WelcomeActivity.this,MainActivity.class);
            }else{
              IntentUtil.startActivityAndFinish(WelcomeActivity.this,LoginActivity.class);
            }
          }
        };

        // Comparing with "1" first means a null flag counts as not a first start and takes the
        // splash path.
        String isFirstStart = DeviceInfo.isFirstStart();
        if("1".equals(isFirstStart)){
          // First start: show the guide pages instead of the splash image
          ViewBinder.visiable(vp);
          ViewBinder.gone(iv);

          List<View> pages = new ArrayList<>();
          LayoutInflater inflater = LayoutInflater.from(getBaseContext());
          View v1 = inflater.inflate(R.layout.layout_indicator1,null);
          View v2 = inflater.inflate(R.layout.layout_indicator2,null);
          View v3 = inflater.inflate(R.layout.layout_indicator3,null);
          pages.add(v1);
          pages.add(v2);
          pages.add(v3);
          GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(pages);
          vp.setAdapter(guidePagerAdapter);

          // The flag is saved as "0" as soon as the guide appears, so the next launch shows the
          // splash even if the guide was never finished.
          DeviceInfo info = DeviceInfo.getInstance();
          info.setIs_first_start("0");
          info.save();
        }else{
          ViewBinder.visiable(iv);
          ViewBinder.gone(vp);
          // After 2500 ms the runnable opens the next screen, unless onDestroy removed it first.
          handler.postDelayed(jumpRunnable,2500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerUtil.getInstance().popActivity(this);
        // Removing the pending jump stops a destroyed activity from starting the next screen.
        handler.removeCallbacks(jumpRunnable);
    }

    class GuidePagerAdapter extends PagerAdapter {

      /**
       * Holds the fixed page views; they are added to and removed from the pager but never
       * recreated.
       */
      private List<View> pages;

      public GuidePagerAdapter(List<View> pages){
        this.pages = pages;
      }

      @Override
      public int getCount() {
        return pages.size();
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        // Position 2 is the last of the three pages built in onCreate.
        View page = pages.get(position);
        // The last guide page leads into the app when tapped
        if(position == 2){
          page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(UserInfo.isLogin()){
                IntentUtil.startActivityAndFinish(WelcomeActivity.this,MainActivity.class);
              }else{
                IntentUtil.startActivityAndFinish(WelcomeActivity.this,LoginActivity.class);
              }
            }
          });
        }

        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        container.addView(pages.get(position));
        return pages.get(position);
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list, so the same instance is re-added if the pager instantiates
        // this position again.
        container.removeView(pages.get(position));
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }
    }
}

/*
 * Shows a help screen that pages through images in a ViewPager, with back, next and play buttons.
 * The current page is kept in currendpage, which the scroll callback updates and the click handler
 * reads. Buttons are shown or hidden from that page: back appears after page 0, and play replaces
 * next from page 4 on. Play opens Activity_Main and closes the help screen.
 */
package net.welbetro.linkedmusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import net.welbetro.linkedmusic.R;
import net.welbetro.linkedmusic.adapter.ImagehelpAdapter;

public class Activity_Help extends FragmentActivity implements View.OnClickListener {
	ViewPager myviewpage;
	/**
	 * Written by onPageScrolled and read by onClick to decide which page to move to.
	 */
	int currendpage = 0;
	ImageView btnBack,btnNext,btnplay;
	private int[] imageArra = { R.drawable.helplistview,
			R.drawable.move, R.drawable.move2,R.drawable.helplistview

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_help1);
		ImagehelpAdapter adapter = new ImagehelpAdapter(this);

		myviewpage = (ViewPager) findViewById(R.id.pagehelp);
		myviewpage.setAdapter(adapter);
		myviewpage.setCurrentItem(0);
		myviewpage.setOffscreenPageLimit(0);
		myviewpage.setDrawingCacheEnabled(true);
		myviewpage.removeOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				
			}
			
			
		});
		
		btnBack = (ImageView)findViewById(R.id.helpback);
		btnNext = (ImageView)findViewById(R.id.helpnext);
		btnplay = (ImageView)findViewById(R.id.helplay);
		btnNext.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnplay.setOnClickListener(this);
		// Back starts hidden because the pager opens on page 0.
		btnBack.setVisibility(View.INVISIBLE);
		myviewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// onPageScrolled fires during drags as well as after them, so the buttons follow
				// the page as it moves. With position 4 or more, play takes the place of next.
				currendpage = position;
				if (position > 0) {
					btnBack.setVisibility(View.VISIBLE);
				} else {
					btnBack.setVisibility(View.INVISIBLE);
				}
				if(position <4){
					btnNext.setVisibility(View.VISIBLE);
					btnplay.setVisibility(View.GONE);
				}else{
					btnNext.setVisibility(View.INVISIBLE);
					btnplay.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	@Override
	public void onBackPressed() {
		// The back key is ignored, so the play button is the only way out of this screen.
		return;
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.helpnext:
			if(currendpage<4){
				myviewpage.setCurrentItem(currendpage+1);
				
			}
			// Worked case: on page 3, a tap moves to page 4, and because 3+1 equals 4, next is
			// hidden at once, before the scroll callback runs.
			if(currendpage+1 ==4){
				btnNext.setVisibility(View.INVISIBLE);
			}
			
			break;
		case R.id.helpback:
			if(currendpage>0){
				myviewpage.setCurrentItem(currendpage-1);
				
			}else{
				// On page 0 the tap only hides back again.
				btnBack.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.helplay:
			// Passes tab 0 to Activity_Main and finishes, so back from there does not return to
			// help.
			final Intent i = new Intent(Activity_Help.this,Activity_Main.class);
			i.putExtra("currenttabs", 0);
			startActivity(i);
			finish();
			break;
		default:
			break;
		}
		
	}
	
}

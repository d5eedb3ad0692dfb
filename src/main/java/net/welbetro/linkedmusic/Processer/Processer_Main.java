package net.welbetro.linkedmusic.Processer;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

public class Processer_Main {

    CountDownTimer countDownTimer;
    Activity activity;
    Dialog mDialog;
    Handler myhandler;
    TextView txtview;
    int countProgressbar=0;
    long currentTime =0;
    public Processer_Main(Activity activity,TextView txttime,Handler myhandler,Dialog mDialog) {
        this.activity=activity;
        this.txtview=txttime;
        this.myhandler=myhandler;
        this.mDialog=mDialog;
    }
    /**
     * A time of 0 means the default of 90000 ms. It ticks every 100 ms, and each tick sends the
     * remaining ms in arg2 and shows the time as mm:ss. The first tick arrives through a handler
     * after start returns, so the value returned is the remaining time from before this call.
     * A timer still running is cancelled first, so only one ticks.
     */
    public long timeGame(long time){
        Log.d("timemaxgame","maxtime= "+time);
        if (time==0) {
            time = 90000;
        }
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        countDownTimer=new CountDownTimer(time,100 ){

            @Override
            public void onTick(long millisUntilFinished) {
                currentTime =millisUntilFinished;
                Message msg = myhandler.obtainMessage();
                msg.arg2= (int) millisUntilFinished;
                Log.d("gameover","processermainmsgarg2= " +msg.arg2);
                myhandler.sendMessage(msg);
                // For example, 75000 ms gives mu = 1 and casesecon = 15, shown as "01:15".
                int mu = (int) millisUntilFinished / 60000;
                int casesecon = (int) (millisUntilFinished % 60000) / 1000;
                if ((mu < 10) && (casesecon >= 10)) {
                    txtview.setText("0" + mu + ":" + casesecon);
                }
                if ((mu < 10) && (casesecon < 10)) {
                    txtview.setText("0" + mu + ":0" + casesecon);
                }
                if ((mu >= 10) && (casesecon >= 10)) {
                    txtview.setText("" + mu + ":" + casesecon);
                }
                if ((mu >= 10) && (casesecon < 10)) {
                    txtview.setText("" + mu + ":0" + casesecon);
                }

                Log.d("countdown","timegame= "+mu+" "+casesecon);
            }

            @Override
            public void onFinish() {
            }


        };

        countDownTimer.start();
        return currentTime;
    }
    /**
     * currentTime is kept, so resumeGame restarts from the last tick. resumeGame and resetGame
     * replace a running timer through timeGame.
     */
    public void pauseGame(){
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        Log.d("countdown","pause= "+ currentTime);
    }
    public long resumeGame(){
        timeGame(currentTime);
        Log.d("countdown","resumetime= "+ currentTime);
        return currentTime;
    }
    public void resetGame(){

        // 0 makes timeGame fall back to its 90000 ms default.
        currentTime = 0;
        timeGame(currentTime);
    }
}

/*
 * Hands out Countdown objects from a lazily created shared CountDownUtil; each wraps an Android
 * CountDownTimer and forwards its ticks and finish to a CountDownListener. start notifies onStart
 * before the timer runs. cancel stops the timer and then reports onFinish, so a listener sees
 * onFinish both when time runs out and when the countdown is cancelled.
 */
package com.valravo.hm.util;

import android.os.CountDownTimer;

public class CountDownUtil
{
    
    static CountDownUtil util;
    
    private CountDownUtil()
    {
        
    }
    
    public static CountDownUtil getInstance()
    {
        if (util == null)
        {
            util = new CountDownUtil();
        }
        return util;
    }
    
    public Countdown getCountDownTimer(long countTime, long spacingTime,
                                      CountDownListener listener)
    {
        return new Countdown(countTime, spacingTime, listener);
    }
    
    public class Countdown
    {
        CountDownTimer timer;
        CountDownListener listener;
        
        public Countdown(long millisInFuture, long countDownInterval,
                         CountDownListener listener)
        {
            this.listener = listener;
            timer = new CountDownTimer(millisInFuture, countDownInterval)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    // The listener is used without a null check, so a Countdown needs a non-null
                    // listener before its first tick.
                    Countdown.this.listener.onTick(millisUntilFinished);
                }
                
                @Override
                public void onFinish()
                {
                    Countdown.this.listener.onFinish();
                }
            };
        }
        
        public void start()
        {
            this.listener.onStart();
            timer.start();
        }
        
        public void cancel()
        {
            timer.cancel();
            listener.onFinish();
        }
    }
    
    public interface CountDownListener
    {
        void onStart();
        
        void onTick(long millisUntilFinished);
        
        void onFinish();
    }
    
}

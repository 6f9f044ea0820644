package com.valravo.hm.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.CustomerActivity;
import com.valravo.hm.activity.MainActivity;
import com.valravo.hm.activity.NotificationActivity;
import com.valravo.hm.common.Config;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.util.RongCloudUtil;
import com.valravo.hm.util.StringUtil;
import com.valravo.hm.util.TextUtil;
import com.valravo.hm.util.ToastUtils;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

public class MessageFragment extends BaseFragment implements MainActivity.Slidably {
    @Bind(R.id.tvChatContent) TextView tvChatContent;
    @Bind(R.id.tvUnReadChat) TextView tvUnReadChat;
    @Bind(R.id.tvLastTime) TextView tvLastTime;
    @Bind(R.id.tvNotificationNum) TextView tvNotificationNum;
    private int curIndex = 0;//当前Fragment索引
    public final static int INDEX = 3;

    public MessageFragment() {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment;
    }
    @Override
    protected void init() {
        initMessage();
    }

    private void initMessage() {
        registerEvent();//注册EventBus
        tvNotificationNum.setVisibility(View.GONE);
        if(RongCloudUtil.getUnReadNum()>0){
            tvUnReadChat.setText(RongCloudUtil.getUnReadNum()+"");
            tvUnReadChat.setVisibility(View.VISIBLE);
        }else {
            tvUnReadChat.setVisibility(View.GONE);
        }
        List<Message> list = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.CUSTOMER_SERVICE, ShareData.targetId, 100);
        if (list!=null&&list.size()>0){
            MessageContent mc=list.get(list.size() - 1).getContent();
            String content, lastTime;
            if (mc instanceof TextMessage){
                TextMessage messageContent = (TextMessage) list.get(list.size() - 1).getContent();
                content=messageContent.getContent();
            }else if (mc instanceof ImageMessage){
                content = "图片";
            }else {
                content = "未知";
            }
            lastTime = StringUtil.getLastTimeString(list.get(list.size() - 1).getReceivedTime());
            TextUtil.setTextAndExpression(tvChatContent, content, Config.EXPRESSIONS);
            tvLastTime.setText(lastTime);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEvent();//解除注册
    }

    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message message){
        if(RongCloudUtil.getUnReadNum()>0){
            tvUnReadChat.setVisibility(View.VISIBLE);
        }else {
            tvUnReadChat.setVisibility(View.GONE);
        }
        tvUnReadChat.setText(RongCloudUtil.getUnReadNum()+"");
        if(message!=null){
            if(message.getContent()!=null){
                MessageContent mc=message.getContent();
                if(mc instanceof TextMessage){
                    TextMessage tm= (TextMessage) mc;
                    TextUtil.setTextAndExpression(tvChatContent, tm.getContent(), Config.EXPRESSIONS);
                }else if(mc instanceof ImageMessage){
                    tvChatContent.setText("[图片]");
                }
            }
        }
    }

    @OnClick(R.id.rlChat) void openCustomer(){
        if(ShareData.RONGCLOUDE_ID!=null){
            startActivity(new Intent(getActivity(),CustomerActivity.class));
        }else {
            ToastUtils.show(getActivity(),R.string.no_chat_connect);
        }
    }
    @OnClick(R.id.rlNotification) void openNotification(){
        tvNotificationNum.setVisibility(View.GONE);
        ((MainActivity)getActivity()).setNotificationNumVisibility(View.GONE);//清空底部Tab上滴圆点数
        startActivity(new Intent(getActivity(),NotificationActivity.class));
    }

    @Override
    public int getCurIndex() {
        return curIndex;
    }

}

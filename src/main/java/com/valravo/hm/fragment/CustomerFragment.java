package com.valravo.hm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.adapter.ChatAdapter;
import com.valravo.hm.adapter.ExpressionGridAdapter;
import com.valravo.hm.common.Config;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.util.EditTextUtil;
import com.valravo.hm.util.FileUtil;
import com.valravo.hm.util.RongCloudUtil;
import com.valravo.hm.util.TextUtil;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer-service chat screen: loads recent history, sends text and picked images, and toggles an
 * expression panel that takes the place of the soft keyboard by shifting the chat layout's
 * margins.
 */
public class CustomerFragment extends ReceiveFragment {
	private Handler handler;
	@Bind(R.id.btnAddImage)
	ImageButton btnAddImage;
	@Bind(R.id.btnExpression)
	ImageButton btnExpression;
	@Bind(R.id.btnSend)
	Button btnSend;
	@Bind(R.id.llExpression)
	LinearLayout llExpression;
	@Bind(R.id.gvExpression)
	GridView gvExpression;
	@Bind(R.id.tvUnreadMsg)
	TextView tvUnreadMsg;
	@Bind(R.id.etMsg)
	EditText etMsg;
	@Bind(R.id.rlChatFragment)
	RelativeLayout rlChatFragment;
	@Bind(R.id.lvChatContent)
	ListView lvChatContent;

	private ChatAdapter chatAdapter;
	private ExpressionGridAdapter egAdapter;
	private final int GET_IMAGE = 1; //打开图库
	private int unRedNum = 0;
	private int expressionHight = 0;
	private int keyboardHight = 0;
	private long openTime = 0;
	private boolean isShowExpression = false;
	private boolean isShowKeyBoard = false;

	@Override
	protected int getLayoutId() {
		return R.layout.customer_fragment;
	}

	@Override
	protected void init() {
		// Both callbacks are empty, so a failed handshake is not reported here; history and
		// sending below still run against the same conversation.
		RongCloudUtil.handshakeConnect(Conversation.ConversationType.CUSTOMER_SERVICE, ShareData.getUser().getRongCloudID(), new RongIMClient.SendMessageCallback() {
			@Override
			public void onSuccess(Integer integer) {
			}

			@Override
			public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

			}
		});
		initDataAndComponent();
		eventBusSend();
		initHistory(); //加载历史消息
		openTime = System.currentTimeMillis();
	}

	/**
	 * 清零未读消息数并发送事件
	 */
	private void eventBusSend() {
		// Resets the stored unread count to zero, then posts an empty Message so EventBus
		// subscribers to Message refresh their badges.
		RongCloudUtil.putUnReadNum(0);
		//发送空消息事件
		Message message = new Message();
		EventBus.getDefault().post(message);
	}

	/**
	 * 获取最近聊天记录
	 */
	private void initHistory() {
		chatAdapter = new ChatAdapter(getActivity(), new ArrayList<Message>());
		// Only the latest 100 messages are loaded. ChatAdapter is rebuilt on each call, so any
		// pending send indexes refer to the old list.
		List<Message> messages = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.CUSTOMER_SERVICE, ShareData.getUser().getRongCloudID(), 100);
		chatAdapter.addData(messages);
		lvChatContent.setAdapter(chatAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initDataAndComponent() {
		handler = new Handler();
		egAdapter = new ExpressionGridAdapter();
		egAdapter.setData(Config.EXPRESSIONS);
		gvExpression.setAdapter(egAdapter);
		// The panel is made visible once so it gets laid out and measured; the one-shot listener
		// records its height and hides it again.
		llExpression.setVisibility(View.VISIBLE);
		ViewTreeObserver viewTreeObserver = llExpression.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener is removed first so it runs only for the first layout pass.
						llExpression.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						expressionHight = llExpression.getHeight();
						llExpression.setVisibility(View.GONE);
					}
				});
		//获取键盘高度
		getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				getRootView().getWindowVisibleDisplayFrame(r);
				int screenHeight = getRootView().getRootView().getHeight();
				// Screen height minus the visible frame is the keyboard height plus the status
				// bar; the status bar is subtracted below. For example, 1920 - 1150 = 770, minus
				// 60 gives 710.
				int heightDifference = screenHeight - (r.bottom - r.top);
				int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
				if (resourceId > 0) {
					heightDifference -= getResources().getDimensionPixelSize(resourceId);
				}
				// A difference above 100 px is taken to mean the keyboard is open; smaller gaps
				// count as closed.
				if (heightDifference > 100) { //处理软键盘
					// This runs only while the keyboard height is still unknown (0), so an open
					// panel is hidden the first time the keyboard appears.
					if (isShowExpression && keyboardHight == 0) {
						hideExpression(); //先把表情面板隐藏
					}
					keyboardHight = heightDifference;
					// The panel height follows the keyboard height, so switching between the two
					// keeps the input bar in the same place.
					expressionHight = keyboardHight;
					llExpression.getLayoutParams().height = expressionHight;
					isShowKeyBoard = true;
				} else {
					isShowKeyBoard = false;
				}
			}
		});
		lvChatContent.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Each time the next unread row from the bottom comes into view, the badge goes
				// down by one. For example, with 3 unread and 50 rows, the check fires when the
				// last visible position count reaches 48.
				if (unRedNum > 0 && firstVisibleItem + visibleItemCount == (totalItemCount - unRedNum + 1)) {
					unRedNum--;
					if (unRedNum == 0) {
						tvUnreadMsg.setVisibility(View.GONE);
					} else {
						tvUnreadMsg.setVisibility(View.VISIBLE);
						tvUnreadMsg.setText(unRedNum + "");
					}
				}
			}
		});
	}


	/**
	 * This is the height that showExpression applied, so hideExpression undoes exactly the same
	 * shift even if expressionHight has changed in between.
	 */
	int lastExpressionHight = 0;

	/**
	 * 隐藏表情面板
	 */
	public void hideExpression() {
		if (isShowExpression) {
			FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) rlChatFragment.getLayoutParams();
			// This reverses the margin shift made in showExpression.
			fllp.setMargins(fllp.leftMargin, fllp.topMargin + lastExpressionHight, fllp.rightMargin, fllp.bottomMargin - lastExpressionHight);
			llExpression.setVisibility(View.GONE);
			isShowExpression = false;
		}
	}

	/**
	 * 显示表情面板
	 */
	public void showExpression() {
		if (!isShowExpression) {
			lastExpressionHight = expressionHight;
			EditTextUtil.hideKeyboard(etMsg); //隐藏键盘
			FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) rlChatFragment.getLayoutParams();
			// The chat layout is moved up by the panel height (negative top margin, larger bottom
			// margin) so the panel shows beneath it.
			fllp.setMargins(fllp.leftMargin, fllp.topMargin - expressionHight, fllp.rightMargin, fllp.bottomMargin + expressionHight);
			llExpression.setVisibility(View.VISIBLE);
			isShowExpression = true;
		}
	}

	public boolean isShowExpression() {
		return isShowExpression;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, not requestCode, so any OK result here is treated as a
		// picked image. When data is null or the image can't be read, the exception is caught and
		// the user is told.
		switch (resultCode) {
			case Activity.RESULT_OK:
				// The position of the new row is captured before it is added, so the callbacks can
				// find it. The size check in the callbacks guards against a list that has shrunk.
				final int msgIndex = chatAdapter.getDatas().size();
				final Message message = new Message();
				try {
					Uri uri = data.getData();
					ImageMessage im=RongCloudUtil.createImageMessage(FileUtil.getRootDir(),getActivity().getContentResolver().openInputStream(uri));
					message.setContent(im);
					message.setSentStatus(Message.SentStatus.SENDING);
					message.setSenderUserId(ShareData.getUser().getId());
					message.setSentTime(System.currentTimeMillis());
					chatAdapter.addData(message);
					chatAdapter.notifyDataSetChanged();
					lvChatContent.setSelection(chatAdapter.getCount() - 1);
					RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.CUSTOMER_SERVICE,ShareData.getUser().getRongCloudID(), im,"", "", new RongIMClient.SendImageMessageCallback() {
						@Override
						public void onSuccess(Message message) {
							// SDK callbacks are posted to the main thread before the adapter is
							// changed.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (chatAdapter.getDatas().size() > msgIndex) {
										chatAdapter.getDatas().get(msgIndex).setSentStatus(Message.SentStatus.SENT);
										chatAdapter.notifyDataSetChanged();
									}
								}
							});
						}

						@Override
						public void onProgress(Message message, int i) {

						}

						@Override
						public void onError(Message message, RongIMClient.ErrorCode errorCode) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (chatAdapter.getDatas().size() > msgIndex) {
										chatAdapter.getDatas().get(msgIndex).setSentStatus(Message.SentStatus.FAILED);
										chatAdapter.notifyDataSetChanged();
									}
								}
							});
						}

						@Override
						public void onAttached(Message message) {

						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					mActivity.showShortToast(R.string.img_load_fail);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onReceived(final Message message, int i) { //接收消息
		if (Conversation.ConversationType.CUSTOMER_SERVICE.equals(message.getConversationType())) {
			//将消息封装为event
			EventBus.getDefault().post(message);
			// The Runnable runs on the main thread. When the app is not in the foreground, a
			// notification is shown and the message is not added to the list.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!MyAPP.isTopApplication()) { //没有在顶部显示聊天界面，则显示消息通知
						RongCloudUtil.showChatNotification();
					} else {
						chatAdapter.getDatas().add(message);
						chatAdapter.notifyDataSetChanged();
						updateChatMessage();
					}
				}
			});
		}
		// Returning true for every message, whatever its conversation type.
		return true;
	}

	@Override
	public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
	}


	//处理最新消息
	private void updateChatMessage() {
		// For 500 ms after openTime, set when the screen opens, new messages count as already at
		// the bottom.
		if (System.currentTimeMillis() - openTime < 500) { //聊天窗口刚刚打开需要0.5s的时间滑到底部，所以0.5s内消息都在底部
			tvUnreadMsg.setVisibility(View.GONE);
		} else if (lvChatContent.getHeight() < chatAdapter.getDisplayHeight() && //高度要测量
				lvChatContent.getLastVisiblePosition() < chatAdapter.getCount() - 2) { //最后一个可见 < 实际最后一个 - 1
			unRedNum++;
			tvUnreadMsg.setVisibility(View.VISIBLE);
			tvUnreadMsg.setText(unRedNum + "");
		} else { //其他情况直接滑到底部
			lvChatContent.setSelection(chatAdapter.getCount() - 1);
			tvUnreadMsg.setVisibility(View.GONE);
			unRedNum = 0;
		}
	}

	@OnClick(R.id.btnAddImage)
	void selectImg() {
		//开启系统图库
		Intent intent = new Intent();
		// 开启Pictures画面Type设定为image
		intent.setType("image/*");
		// 使用Intent.ACTION_GET_CONTENT这个Action
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// 取得相片后返回到本画面
		startActivityForResult(intent, GET_IMAGE);
	}

	/**
	 * 选中表情
	 */
	@OnItemClick(R.id.gvExpression)
	void expressionItemClick(int position) {
		TextUtil.addExpression(etMsg, Config.EXPRESSIONS.get(position));
	}

	/**
	 * 打开或隐藏表情
	 */
	@OnClick(R.id.btnExpression)
	void expressionClick() {
		// With the keyboard open, it is closed and the panel opened in a single tap.
		if (isShowKeyBoard) {
			EditTextUtil.hideKeyboard(etMsg);
			showExpression();
		} else if (isShowExpression) {
			hideExpression();
		} else {
			showExpression();
		}
	}

	/**
	 * 发送消息
	 */
	@OnClick(R.id.btnSend)
	void sendMessage() {
		if (TextUtils.isEmpty(etMsg.getText().toString())) {
			return;
		}
		hideExpression();
		// The index is taken before the add. SendCallBack uses it without a bounds check or a
		// main-thread post.
		int msgIndex = chatAdapter.getDatas().size();
		Message message = new Message();
		TextMessage textMessage = TextMessage.obtain(etMsg.getText().toString());
		message.setSentStatus(Message.SentStatus.SENDING);
		message.setContent(textMessage);
		message.setSentTime(System.currentTimeMillis());
		message.setSenderUserId(ShareData.getUser().getId());
		message.setConversationType(Conversation.ConversationType.CUSTOMER_SERVICE);
		message.setTargetId(ShareData.getUser().getRongCloudID());
		chatAdapter.getDatas().add(message);
		chatAdapter.notifyDataSetChanged();
		lvChatContent.setSelection(chatAdapter.getCount() - 1);
		etMsg.setText("");
		// Sends the same content object that is shown optimistically in the SENDING state.
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CUSTOMER_SERVICE, ShareData.getUser().getRongCloudID(), message.getContent(), "", "", new SendCallBack(msgIndex));
	}

	/**
	 * 发送消息之后的回调函数
	 */
	class SendCallBack extends RongIMClient.SendMessageCallback {
		int position;

		public SendCallBack(int position) {
			this.position = position;
		}

		@Override
		public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
			chatAdapter.getDatas().get(position).setSentStatus(Message.SentStatus.FAILED);
			chatAdapter.notifyDataSetChanged();
		}

		@Override
		public void onSuccess(Integer integer) {
			chatAdapter.getDatas().get(position).setSentStatus(Message.SentStatus.SENT);
			chatAdapter.notifyDataSetChanged();
		}
	}
}

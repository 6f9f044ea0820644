/*
 * Shows a chat of Rong IM Message objects, with a left row for messages from others and a right
 * row for the current user's, chosen by comparing sender id with ShareData's user id. Both rows
 * show text with expressions or an image thumbnail sized from the thumbnail's own dimensions, and
 * tapping an image opens BigPictureActivity. The right row shows a resend button for failed
 * messages; resend reorders the shared datas list, sends again and refreshes on each status
 * change.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.BigPictureActivity;
import com.valravo.hm.common.Config;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.http.HttpUtils;
import com.valravo.hm.util.FileUtil;
import com.valravo.hm.util.ImageUtil;
import com.valravo.hm.util.StringUtil;
import com.valravo.hm.util.TextUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class ChatAdapter extends AbstractAdapter<Message>{
	/**
	 * These are both view types and switch cases, so they must stay 0 and 1 to fit the count of 2
	 * from getViewTypeCount.
	 */
	private final int OTHERS_SAY = 0;
	private final int OWN_SAY = 1;
	/**
	 * Grows by each newly created row's measured height and is never reset in this class.
	 */
	private int displayHeight = 0;
	
	public int getDisplayHeight() {
		return displayHeight;
	}
	public ChatAdapter(Context context, List<Message> datas) {
		super(context, datas);
	}
	
	@Override
	IViewHolder<Message> getViewHolder(int viewType, View convertView) {
		// measure(0, 0) passes UNSPECIFIED specs of size 0, so the row reports the height it wants
		// with no parent limit; rows of 60 and 80 px raise displayHeight by 140.
		convertView.measure(0, 0);
		displayHeight += convertView.getMeasuredHeight();
		IViewHolder<Message> holder = null;
		switch (viewType) {
			case OTHERS_SAY:
				holder = new LeftHoder(convertView);
				break;
			case OWN_SAY:
				holder = new RightHoder(convertView);
				break;
		}
		return holder;
	}
	@Override
	int getViewLayout(int viewType) {
		// An unknown view type leaves 0 here and null in getViewHolder, but getItemViewType only
		// returns 0 or 1.
		int layoutId = 0;
		switch (viewType) {
			case OTHERS_SAY:
				layoutId = R.layout.chatting_left_listitem;
				break;
			case OWN_SAY:
				layoutId = R.layout.chatting_right_listitem;
				break;
		}
		return layoutId;
	}
	
	@Override
	public int getItemViewType(int position) {
		Message message = getDatas().get(position);
		// equals is called on the current user's id, so a null sender id gives false and the
		// message goes on the left; ShareData.getUser() must return a user with an id.
		String sendId = message.getSenderUserId();
		String currentId = ShareData.getUser().getId();
		return currentId.equals(sendId) ? OWN_SAY : OTHERS_SAY ;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	class LeftHoder extends IViewHolder<Message> {

		@Bind(R.id.tvChatContent)
		TextView tvChatContent;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.ivHead)
		ImageView ivHead;
		@Bind(R.id.ivContent)
		ImageView ivContent;
		
		public LeftHoder(View convertView) {
			super(convertView);
		}

		@Override
		public void bindData(Message message, int position) {
			super.bindData(message, position);
			// The left row times a message by when it was received, and the right row by when it
			// was sent.
			tvTime.setText(StringUtil.getLastTimeStringII(message.getReceivedTime()));
			if (message.getContent() instanceof TextMessage) {
				ivContent.setVisibility(View.GONE);
				tvChatContent.setVisibility(View.VISIBLE);
				TextMessage textMessage = (TextMessage)message.getContent();
		        TextUtil.setTextAndExpression(tvChatContent, textMessage.getContent() , Config.EXPRESSIONS);
			} else if (message.getContent() instanceof ImageMessage) {
				ivContent.setVisibility(View.VISIBLE);
				tvChatContent.setVisibility(View.GONE);
				ImageMessage imageMessage = (ImageMessage)message.getContent();
				ivContent.setImageURI(imageMessage.getThumUri());
				// A missing thumbnail URI returns early, as in the right row.
				if (imageMessage.getThumUri() == null) {
					return;
				}
				// only read the thumbnail's dimensions to size the view
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imageMessage.getThumUri().getPath(), options);
				// Scales the thumbnail by 3, so an 80 by 60 thumbnail gives a 240 by 180 view.
				ivContent.getLayoutParams().width = options.outWidth * 3;
				ivContent.getLayoutParams().height = options.outHeight * 3;
			}
		}

		@OnClick(R.id.ivContent)
		void openBigPicture() {
			// The cast relies on this handler being bound to ivContent, which bindData hides for
			// text messages.
			final ImageMessage im = (ImageMessage)getT().getContent();
			if (im.getLocalUri() != null) {
				Intent intent = new Intent(context, BigPictureActivity.class);
				intent.setData(im.getLocalUri());
				context.startActivity(intent);
			} else {
				// Without a local file, the remote image is downloaded to a new UUID-named .jpg in
				// the project directory, which is created first. context must be a BaseActivity to
				// show the loading indicator.
				FileUtil.mkdirs(FileUtil.getProjectDir());
				final String fileName = FileUtil.getProjectDir() + "/" + UUID.randomUUID().toString() + ".jpg";
				final BaseActivity activity = (BaseActivity)context;
				activity.showLoading();
				HttpUtils.downloadFile(im.getRemoteUri().toString(), fileName
						, new HttpUtils.DownLoadListener() {
					
					@Override
					public void onProgressUpdate(long currProgress, long total) {
					}
					@Override
					public void onDownLoadFinish(String filePath) {
						activity.hideLoading();
						// Storing the local URI on the message makes the next tap on this image
						// open it directly, with no second download.
						im.setLocalUri(Uri.fromFile(new File(filePath)));
						Intent intent = new Intent(context, BigPictureActivity.class);
						intent.setData(im.getLocalUri());
						context.startActivity(intent);
					}
				});
			}
		}
	}
	
	class RightHoder extends IViewHolder<Message> {

		@Bind(R.id.tvChatContent)
		TextView tvChatContent;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.ivHead)
		ImageView ivHead;
		@Bind(R.id.btnError)
		Button btnError;
		@Bind(R.id.ivContent)
		ImageView ivContent;
		
		public RightHoder(View convertView) {
			super(convertView);
		}
		
		@Override
		public void bindData(Message message, int position) {
			super.bindData(message, position);
			ImageUtil.displayImage(ShareData.getUser().getPortraitPath(), ivHead);
			tvTime.setText(StringUtil.getLastTimeStringII(message.getSentTime()));
			if (message.getContent() instanceof TextMessage) {
				ivContent.setVisibility(View.GONE);
				tvChatContent.setVisibility(View.VISIBLE);
				TextMessage textMessage = (TextMessage)message.getContent();
		        TextUtil.setTextAndExpression(tvChatContent, textMessage.getContent() , Config.EXPRESSIONS);
			} else if (message.getContent() instanceof ImageMessage) {
				ivContent.setVisibility(View.VISIBLE);
				tvChatContent.setVisibility(View.GONE);
				ImageMessage imageMessage = (ImageMessage)message.getContent();
				if (imageMessage.getThumUri() == null) {
					return;
				}
				// only read the thumbnail's dimensions to size the view
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imageMessage.getThumUri().getPath(), options);
				// Scales by 1.5, and the int cast drops the fraction, so an 81 by 60 thumbnail
				// gives a 121 by 90 view.
				ivContent.getLayoutParams().width = (int) (options.outWidth * 1.5) ;
				ivContent.getLayoutParams().height = (int) (options.outHeight * 1.5);
				ivContent.setImageURI(imageMessage.getThumUri());
			}
			// Failed messages show btnError so the user can resend. Sending and sent ones hide it,
			// which also clears a button left visible in a reused row.
			if (message.getSentStatus() == Message.SentStatus.SENDING) {
				btnError.setVisibility(View.GONE);
			}else if (message.getSentStatus() == Message.SentStatus.SENT) {
                btnError.setVisibility(View.GONE);
            }else if (message.getSentStatus() == Message.SentStatus.FAILED) {
            	btnError.setVisibility(View.VISIBLE);
            }
		}
		
		@OnClick(R.id.ivContent)
		void openBigPicture() {
			// Opens the local URI directly, with no download fallback like the one in the left
			// row.
			Intent intent = new Intent(context, BigPictureActivity.class);
			final ImageMessage im = (ImageMessage)getT().getContent();
			intent.setData(im.getLocalUri());
			context.startActivity(intent);
		}
		
		/*点击重发按钮重新发送消息*/
		@OnClick(R.id.btnError)
		void resend(){
			MessageContent content = getT().getContent();
			// Kept here: the refresh can rebind this holder to another row before the callback.
			final Message message = getT();
			// Moving the message to the end and marking it SENDING before the refresh makes the
			// row reappear last, without the error button.
			datas.remove(position);
			datas.add(getT());
			getT().setSentStatus(Message.SentStatus.SENDING);
            notifyDataSetChanged();

            // The callbacks only set the captured message's status and refresh the list, so the
            // error button comes back on FAILED.
            RongIMClient.getInstance().sendMessage(getT().getConversationType(), getT().getTargetId(), content, "", "", new RongIMClient.SendMessageCallback() {
    			@Override
    			public void onSuccess(Integer messageId) {
    				message.setSentStatus(Message.SentStatus.SENT);

                    notifyDataSetChanged();
    			}

    			@Override
    			public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
    				message.setSentStatus(Message.SentStatus.FAILED);
    				notifyDataSetChanged();
    			}
    		});

		}
	}
}

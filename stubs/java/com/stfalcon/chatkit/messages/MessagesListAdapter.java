/*
 * Small stand-in for ChatKit (com.stfalcon.chatkit), a library that no package registry serves.
 * Written from the calls this app makes, not from the library: only those classes and members
 * exist here.
 */
package com.stfalcon.chatkit.messages;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Shows messages as bubbles with their time: those of the sender (user id equal to senderId) on
 * the right, the others on the left next to the author's avatar. The newest message is at
 * position 0: addToStart adds a new message, addToEnd adds older ones.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.MessageViewHolder> {

    private static final int VIEW_TYPE_OUTGOING = 1;
    private static final int VIEW_TYPE_INCOMING = 2;

    private final String senderId;
    private final ImageLoader imageLoader;
    /**
     * Holds only messages, so each adapter position is one message. No day headers are ever
     * inserted here, unlike ChatKit, whose adapter also puts date headers into this list between
     * messages of different days.
     */
    private final List<MESSAGE> items = new ArrayList<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private RecyclerView recyclerView;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /**
     * Adds a new message below the others; with scroll the list moves to it.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages above the others. The list is taken newest first; with reverse it is
     * taken oldest first.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> olderMessages = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(olderMessages);
        }
        int start = items.size();
        items.addAll(olderMessages);
        notifyItemRangeInserted(start, olderMessages.size());
    }

    public void deleteById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() != null && items.get(i).getId().equals(id)) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = items.get(position);
        boolean isOutgoing = message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
        return isOutgoing ? VIEW_TYPE_OUTGOING : VIEW_TYPE_INCOMING;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent, viewType == VIEW_TYPE_OUTGOING);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        MESSAGE message = items.get(position);
        holder.tv_text.setText(message.getText());
        holder.tv_time.setText(message.getCreatedAt() != null ? timeFormat.format(message.getCreatedAt()) : "");
        if (holder.iv_avatar != null) {
            if (imageLoader != null && message.getUser() != null) {
                holder.iv_avatar.setVisibility(View.VISIBLE);
                imageLoader.loadImage(holder.iv_avatar, message.getUser().getAvatar());
            } else {
                holder.iv_avatar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_text;
        final TextView tv_time;
        final ImageView iv_avatar;

        /**
         * Builds the row in code, with fixed colours, sizes and a bubble width capped at three
         * quarters of the screen. ChatKit instead inflates its item layouts and styles them from
         * the attributes set on the MessagesList.
         */
        MessageViewHolder(ViewGroup parent, boolean isOutgoing) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity((isOutgoing ? Gravity.END : Gravity.START) | Gravity.BOTTOM);
            int padding = dp(parent, 8);
            row.setPadding(padding, padding / 2, padding, padding / 2);

            if (isOutgoing) {
                iv_avatar = null;
            } else {
                iv_avatar = new ImageView(parent.getContext());
                LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(parent, 32), dp(parent, 32));
                avatarParams.setMarginEnd(padding);
                row.addView(iv_avatar, avatarParams);
            }

            LinearLayout bubble = new LinearLayout(parent.getContext());
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(dp(parent, 12), padding, dp(parent, 12), padding);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(parent, 12));
            background.setColor(isOutgoing ? Color.rgb(57, 132, 210) : Color.rgb(236, 236, 236));
            bubble.setBackground(background);

            tv_text = new TextView(parent.getContext());
            tv_text.setTextColor(isOutgoing ? Color.WHITE : Color.rgb(33, 33, 33));
            tv_text.setMaxWidth(parent.getResources().getDisplayMetrics().widthPixels * 3 / 4);
            bubble.addView(tv_text);

            tv_time = new TextView(parent.getContext());
            tv_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv_time.setTextColor(isOutgoing ? Color.rgb(220, 230, 245) : Color.GRAY);
            tv_time.setGravity(Gravity.END);
            bubble.addView(tv_time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private static int dp(View view, int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
        }
    }
}

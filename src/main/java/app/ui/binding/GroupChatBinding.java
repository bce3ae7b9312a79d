/*
 * Exposes the group chat screen's views as typed, final fields. They cover a header row with back,
 * call and camera buttons and header texts, a message list, an input box with send and preset
 * buttons, and preset views that include a ConstraintLayout Group. inflate builds the group_chat
 * layout and passes it to bind, which checks nineteen ids one after another and stops at the first
 * missing one with a NullPointerException naming it. layoutGroupChatRoot is the root itself, taken
 * directly rather than searched for, so it and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

@SuppressWarnings({
    "unused",
    "RedundantSuppression",
    "ConstantConditions"
})
public final class GroupChatBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton buttonChatPreset;

    @NonNull
    public final ImageButton buttonGroupChatSend;

    @NonNull
    public final ImageButton callButton;

    @NonNull
    public final ImageButton cameraButton;

    @NonNull
    public final ConstraintLayout chatRightBox;

    // Typed as plain View, so any view class under driver_box_shadow satisfies the lookup.
    @NonNull
    public final View driverBoxShadow;

    @NonNull
    public final EditText edittextGroupChatMessage;

    @NonNull
    public final ConstraintLayout groupChatBox;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView headerTypeText;

    @NonNull
    public final ConstraintLayout layoutGroupChatChatbox;

    // Same object as getRoot(); bind assigns the root here rather than finding a child.
    @NonNull
    public final ConstraintLayout layoutGroupChatRoot;

    // A ConstraintLayout Group draws nothing itself; visibility and elevation set on it are
    // applied to the views it references, so this one field changes several views at once.
    @NonNull
    public final Group presetBox;

    @NonNull
    public final View presetBoxShadow;

    @NonNull
    public final LinearLayout presetListBox;

    @NonNull
    public final ScrollView presetListBoxScrollView;

    @NonNull
    public final RecyclerView recyclerGroupChat;

    @NonNull
    public final TextView textGroupChatCurrentEvent;

    @NonNull
    public final ConstraintLayout toolBarLayout;

    // Takes twenty-one arguments in a fixed order that the call in bind must match exactly.
    // Several ImageButtons, and the adjacent ConstraintLayout parameters layoutGroupChatChatbox
    // and layoutGroupChatRoot, share types, so a swapped argument would still compile.
    private GroupChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
            @NonNull ImageButton buttonChatPreset, @NonNull ImageButton buttonGroupChatSend,
            @NonNull ImageButton callButton, @NonNull ImageButton cameraButton,
            @NonNull ConstraintLayout chatRightBox, @NonNull View driverBoxShadow,
            @NonNull EditText edittextGroupChatMessage, @NonNull ConstraintLayout groupChatBox,
            @NonNull TextView headerText, @NonNull TextView headerTypeText,
            @NonNull ConstraintLayout layoutGroupChatChatbox,
            @NonNull ConstraintLayout layoutGroupChatRoot, @NonNull Group presetBox,
            @NonNull View presetBoxShadow, @NonNull LinearLayout presetListBox,
            @NonNull ScrollView presetListBoxScrollView, @NonNull RecyclerView recyclerGroupChat,
            @NonNull TextView textGroupChatCurrentEvent,
            @NonNull ConstraintLayout toolBarLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.buttonChatPreset = buttonChatPreset;
        this.buttonGroupChatSend = buttonGroupChatSend;
        this.callButton = callButton;
        this.cameraButton = cameraButton;
        this.chatRightBox = chatRightBox;
        this.driverBoxShadow = driverBoxShadow;
        this.edittextGroupChatMessage = edittextGroupChatMessage;
        this.groupChatBox = groupChatBox;
        this.headerText = headerText;
        this.headerTypeText = headerTypeText;
        this.layoutGroupChatChatbox = layoutGroupChatChatbox;
        this.layoutGroupChatRoot = layoutGroupChatRoot;
        this.presetBox = presetBox;
        this.presetBoxShadow = presetBoxShadow;
        this.presetListBox = presetListBox;
        this.presetListBoxScrollView = presetListBoxScrollView;
        this.recyclerGroupChat = recyclerGroupChat;
        this.textGroupChatCurrentEvent = textGroupChatCurrentEvent;
        this.toolBarLayout = toolBarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent, the root's layout attributes produce no layout
        // params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout params; attaching is done by addView when requested,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupChatBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // Setting id before each lookup is what lets the shared error path report the right
            // view. For example, with back_button found and button_chat_preset missing, id still
            // holds R.id.button_chat_preset at the break.
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.button_chat_preset;
            ImageButton buttonChatPreset = ViewBindings.findChildViewById(rootView, id);
            if (buttonChatPreset == null) {
                break missingId;
            }

            id = R.id.button_group_chat_send;
            ImageButton buttonGroupChatSend = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroupChatSend == null) {
                break missingId;
            }

            id = R.id.call_button;
            ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.camera_button;
            ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }

            id = R.id.chat_right_box;
            ConstraintLayout chatRightBox = ViewBindings.findChildViewById(rootView, id);
            if (chatRightBox == null) {
                break missingId;
            }

            id = R.id.driver_box_shadow;
            View driverBoxShadow = ViewBindings.findChildViewById(rootView, id);
            if (driverBoxShadow == null) {
                break missingId;
            }

            id = R.id.edittext_group_chat_message;
            // The generic lookup is cast to EditText on assignment, so a view with this id of
            // another class throws ClassCastException instead of reaching the null check.
            EditText edittextGroupChatMessage = ViewBindings.findChildViewById(rootView, id);
            if (edittextGroupChatMessage == null) {
                break missingId;
            }

            id = R.id.group_chat_box;
            ConstraintLayout groupChatBox = ViewBindings.findChildViewById(rootView, id);
            if (groupChatBox == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.headerTypeText;
            TextView headerTypeText = ViewBindings.findChildViewById(rootView, id);
            if (headerTypeText == null) {
                break missingId;
            }

            id = R.id.layout_group_chat_chatbox;
            ConstraintLayout layoutGroupChatChatbox = ViewBindings.findChildViewById(rootView, id);
            if (layoutGroupChatChatbox == null) {
                break missingId;
            }

            // The root is used directly for this field, with no lookup and no null check. A root
            // that is not a ConstraintLayout throws ClassCastException here, before the remaining
            // ids are searched.
            ConstraintLayout layoutGroupChatRoot = (ConstraintLayout) rootView;

            id = R.id.presetBox;
            // Group is a ConstraintHelper and is itself a View, so findChildViewById finds it by
            // id like any other child.
            Group presetBox = ViewBindings.findChildViewById(rootView, id);
            if (presetBox == null) {
                break missingId;
            }

            id = R.id.presetBoxShadow;
            View presetBoxShadow = ViewBindings.findChildViewById(rootView, id);
            if (presetBoxShadow == null) {
                break missingId;
            }

            id = R.id.presetListBox;
            LinearLayout presetListBox = ViewBindings.findChildViewById(rootView, id);
            if (presetListBox == null) {
                break missingId;
            }

            id = R.id.presetListBoxScrollView;
            ScrollView presetListBoxScrollView = ViewBindings.findChildViewById(rootView, id);
            if (presetListBoxScrollView == null) {
                break missingId;
            }

            id = R.id.recycler_group_chat;
            RecyclerView recyclerGroupChat = ViewBindings.findChildViewById(rootView, id);
            if (recyclerGroupChat == null) {
                break missingId;
            }

            id = R.id.text_group_chat_current_event;
            TextView textGroupChatCurrentEvent = ViewBindings.findChildViewById(rootView, id);
            if (textGroupChatCurrentEvent == null) {
                break missingId;
            }

            id = R.id.toolBarLayout;
            // Last of the nineteen lookups; reaching the return below means every field is
            // non-null.
            ConstraintLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolBarLayout == null) {
                break missingId;
            }

            // The same root cast is repeated for the rootView argument; it already succeeded for
            // layoutGroupChatRoot, so both parameters receive one object.
            return new GroupChatBinding((ConstraintLayout) rootView, backButton, buttonChatPreset,
                    buttonGroupChatSend, callButton, cameraButton, chatRightBox, driverBoxShadow,
                    edittextGroupChatMessage, groupChatBox, headerText, headerTypeText,
                    layoutGroupChatChatbox, layoutGroupChatRoot, presetBox, presetBoxShadow,
                    presetListBox, presetListBoxScrollView, recyclerGroupChat,
                    textGroupChatCurrentEvent, toolBarLayout);
        }
        // Runs only after a break; getResourceName maps the int id held at that moment to its
        // package:id/entry string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Drives a note editing screen: it builds rows into a content layout, turns them into a
 * NormalNoteBean and back, and routes clicks, drags and activity results. createContentView must
 * run first, since it assigns the title, content and scroll views that every other method reads.
 * Row tags come from an ever-growing counter and tie each row's child views back to their row.
 * Tags under resource ids hold each item's text and picture paths, so the views are the note's
 * only store. buildNormalNote reads rows in on-screen order and loadNote rebuilds them; dragging,
 * picture editing and previewing all pass through that round trip.
 */
package app.noteedit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.add_note.EditPictureActivity;
import com.oblatec.note.activity.add_note.PreviewNormalNoteActivity;
import com.oblatec.note.response.NormalNoteBean;
import com.oblatec.note.response.NoteBean;
import com.donkingliang.imageselector.entry.RequestConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import app.ads.reward.Logger;
import app.note.mine.DialogActionListener;
import app.note.mine.DownloadClickListener;
import app.note.mine.ShowKeyboardTask;
import app.task.NoteSaveTask;

import selector.PictureSelector;

import model.ChildPosition;

import dialog.AppDialog;

import util.ChildViewUtils;
import util.CallbackRegistry;
import util.DimensionUtils;
import util.ImagePathResolver;
import util.PopupTouchInterceptor;
import util.StringUtils;
import util.ToastUtils;
import util.ViewActions;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;
import dialog.NoteInputDialog;

/**
 * Builds a note as an alternating column of "add" rows and "item" rows inside contentLayout. Each
 * row has a numeric string tag, and tag key R.id.img_add holds its kind.
 */
public final class NoteEditor implements View.OnClickListener, View.OnTouchListener {
    /**
     * Each nextId call adds 100 before returning, so tags run "101", "201", "301" and so on; the
     * counter is never reset, even when loadNote clears the rows, so one editor never hands out a
     * tag twice.
     */
    public int idCounter = 1;
    public EditText titleView;
    public RelativeLayout contentLayout;
    /**
     * Tag of the row whose picture was last opened by editOrSelectPicture; handleActivityResult
     * reads it for request code 4 to place the chosen picture.
     */
    public String currentTag = null;
    public ScrollView scrollView;
    /**
     * Raw screen Y of the previous touch event on a drag handle; each move offsets the row by the
     * difference and then updates it.
     */
    public int touchStartY;
    public final Context context;
    public final Activity activity;
    public final LayoutInflater inflater;
    public String noteId = "";


    public NoteEditor(LayoutInflater inflater, Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.inflater = inflater;
        // The registered NoteResultCallback holds this editor, so events from the registry reach
        // this editor's activity.
        CallbackRegistry.register(new NoteResultCallback(this));
    }

    /**
     * Inserts a new add row directly after the row tagged afterTag and returns the new row's tag.
     * indexOfTag yields -1 for an unknown tag and addView with index -1 appends, so an unknown
     * afterTag puts the row at the end; createContentView and loadNote rely on this by passing a
     * fresh nextId value. Worked: on a new editor the argument is "101", which matches nothing,
     * and the appended add row gets tag "201".
     */
    public final String addAddView(String afterTag) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_normal_item_1, null);
        View addButton = view.findViewById(R.id.img_add);
        String newTag = nextId();
        addButton.setTag(newTag);
        view.setTag(newTag);
        view.setTag(R.id.img_add, "add");
        addButton.setOnClickListener(this);
        int index = ChildViewUtils.indexOfTag(contentLayout, afterTag);
        if (index != -1) {
            index++;
        }
        int topSpacingDp = ChildViewUtils.getTopSpacing(contentLayout, index);
        // A spacing of -1 means no spacing and becomes a zero margin; any other value is converted
        // from dp to pixels.
        int topMargin = topSpacingDp != -1 ? DimensionUtils.dpToPx(activity, topSpacingDp) : 0;
        if (view instanceof LinearLayout) {
            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, topMargin, 0, 0);
            view.setLayoutParams(params);
        }
        contentLayout.addView(view, index);
        contentLayout.invalidate();
        return newTag;
    }

    /**
     * Fills or creates the item row for afterTag and returns that item's tag. afterTag must tag a
     * row currently in contentLayout, because its kind is read from the child at that index. If
     * that row is an item it is updated in place and nothing is added; if it is an add row, a new
     * item row goes right after it, followed by a new add row, so rows keep alternating add, item,
     * add.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final String addItemView(NoteBean bean, String type, String afterTag) {
        int index = ChildViewUtils.indexOfTag(contentLayout, afterTag);
        View childAt = contentLayout.getChildAt(index);
        boolean isItem = childAt.getTag(R.id.img_add).toString().equals("item");
        View itemView;
        TextView textView;
        ImageView imageView;
        if (isItem) {
            itemView = contentLayout.getChildAt(index);
            textView = itemView.findViewById(R.id.txt_content);
            imageView = itemView.findViewById(R.id.img_left);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.add_normal_item_2, null);
            textView = itemView.findViewById(R.id.txt_content);
            imageView = itemView.findViewById(R.id.img_left);
            View deleteButton = itemView.findViewById(R.id.img_delete);
            View dragHandle = itemView.findViewById(R.id.img_move);
            // All controls share this editor as listener; onClick and onTouch tell them apart by
            // view id and find the row through the tag set below.
            textView.setOnClickListener(this);
            imageView.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            dragHandle.setOnTouchListener(this);
            String itemTag = nextId();
            itemView.setTag(itemTag);
            itemView.setTag(R.id.img_add, "item");
            textView.setTag(itemTag);
            imageView.setTag(itemTag);
            deleteButton.setTag(itemTag);
            dragHandle.setTag(itemTag);
            // Placeholder state: the text view's R.id.img_add tag holds the real text and stays ""
            // while the placeholder string shows, and empty path tags mean no picture to
            // buildNormalNote and editOrSelectPicture.
            textView.setText(activity.getResources().getText(R.string.click_add_txt));
            textView.setTextColor(activity.getColor(R.color.second_text_main));
            textView.setTag(R.id.img_add, "");
            imageView.setTag(R.id.local_url, "");
            imageView.setTag(R.id.web_url, "");
            imageView.setTag(R.id.private_url, "");
            int insertIndex = ChildViewUtils.indexOfTag(contentLayout, afterTag);
            if (insertIndex != -1) {
                insertIndex++;
            }
            int topSpacingDp = ChildViewUtils.getTopSpacing(contentLayout, insertIndex);
            int topMargin = topSpacingDp != -1 ? DimensionUtils.dpToPx(activity, topSpacingDp) : 0;
            if (childAt instanceof LinearLayout) {
                ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, topMargin, 0, 0);
                itemView.setLayoutParams(params);
            }
            contentLayout.addView(itemView, insertIndex);
            contentLayout.invalidate();
        }
        if ("text".equals(type)) {
            if (!"".equals(bean.getTxt_content())) {
                textView.setText(bean.getTxt_content());
                textView.setTextColor(activity.getColor(R.color.home_text_main));
                textView.setTag(R.id.img_add, bean.getTxt_content());
            } else {
                textView.setText(activity.getText(R.string.click_add_txt));
                textView.setTextColor(activity.getColor(R.color.second_text_main));
                textView.setTag(R.id.img_add, "");
            }
        }
        // For "picture", the image is loaded from the private path file and all three paths are
        // stored; a bean without a private path restores the placeholder drawable and clears the
        // paths.
        if ("picture".equals(type)) {
            if (!StringUtils.isEmpty(bean.getPrivate_url())) {
                Glide.with(context).load(new File(bean.getPrivate_url())).into(imageView);
                imageView.setTag(R.id.local_url, bean.getLocal_url());
                imageView.setTag(R.id.web_url, bean.getWeb_url());
                imageView.setTag(R.id.private_url, bean.getPrivate_url());
            } else {
                imageView.setImageResource(R.drawable.big_picture);
                imageView.setTag(R.id.local_url, "");
                imageView.setTag(R.id.web_url, "");
                imageView.setTag(R.id.private_url, "");
            }
        }
        // Only a newly inserted item needs a following add row. refreshMargins then recomputes all
        // margins because the insertions shifted the indices that spacing depends on. Worked: with
        // only add row "201", adding text after "201" puts item "301" at index 1 and add row "401"
        // at index 2.
        if (!isItem) {
            addAddView(itemView.getTag().toString());
            refreshMargins();
        }
        return itemView.getTag().toString();
    }

    public final String nextId() {
        idCounter += 100;
        return String.valueOf(idCounter);
    }

    /**
     * Turns the item rows into a NormalNoteBean in on-screen order. Children are sorted by their
     * current top rather than their child index, because drag handling calls bringToFront, which
     * moves the dragged row to the end of the child list. Add rows are skipped, and every item row
     * yields one NoteBean, even one with no text and no picture.
     */
    public final NormalNoteBean buildNormalNote() {
        ArrayList<ChildPosition> positions = new ArrayList<>();

        int childCount = contentLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = contentLayout.getChildAt(i);
            ChildPosition position = new ChildPosition(childAt.getTop(), childAt);
            positions.add(position);
        }

        Collections.sort(positions, new TopOffsetComparator());

        ArrayList<NoteBean> contents = new ArrayList<>();
        for (Iterator<ChildPosition> iterator = positions.iterator(); iterator
                .hasNext(); ) {
            ChildPosition position = iterator
                    .next();
            View childAt = position.view;
            Object tag = childAt.getTag(R.id.img_add);
            if (tag != null && tag.toString().equals("item")) {

                ImageView imageView = childAt.findViewById(R.id.img_left);

                String localPath;
                // addItemView sets all these path and text tags on every item row it creates, so
                // these reads see non-null values; a "" tag gives an empty string and any other
                // value its toString.
                Object localPathObj = imageView.getTag(R.id.local_url);
                if (!localPathObj.equals("")) {
                    localPath = localPathObj.toString();
                } else {
                    localPath = "";
                }

                String mWebPath;
                Object mWebPathObj = imageView.getTag(R.id.web_url);
                if (!mWebPathObj.equals("")) {
                    mWebPath = mWebPathObj.toString();
                } else {
                    mWebPath = "";
                }

                String txt_content;
                View txtv = childAt.findViewById(R.id.txt_content);
                // The text comes from the tag, not from the displayed text, so the placeholder
                // string is never saved.
                Object txt_content_obj = txtv.getTag(R.id.img_add);
                if (!txt_content_obj.equals("")) {
                    txt_content = txt_content_obj.toString();
                } else {
                    txt_content = "";
                }

                String mPrivatePath;
                Object mPrivatePathObj = imageView.getTag(R.id.private_url);
                if (!mPrivatePathObj.equals("")) {
                    mPrivatePath = mPrivatePathObj.toString();
                } else {
                    mPrivatePath = "";
                }
                contents.add(new NoteBean(localPath, mWebPath, txt_content, mPrivatePath));
            }
        }
        positions.clear();
        NormalNoteBean normalNoteBean = new NormalNoteBean();
        normalNoteBean.setNote_content_list(contents);

        String title_str = titleView.getText().toString();
        if ("".equals(title_str)) {
            title_str = activity.getString(R.string.no_title);
        }
        normalNoteBean.setNote_title(title_str);
        normalNoteBean.setCreated_date(new Date());
        normalNoteBean.setNote_type(100);
        normalNoteBean.setUser_uuid(App.config.userId);
        normalNoteBean.list_to_content();
        normalNoteBean.setNote_id(this.noteId);// 新笔记的话,note_id 为空
        return normalNoteBean;
    }

    /**
     * Seeds the content with a single add row.
     */
    public final View createContentView() {
        View contentView = inflater.inflate(R.layout.add_normal, null);
        titleView = contentView.findViewById(R.id.edt_title);
        contentLayout = contentView.findViewById(R.id.rel_content);
        scrollView = contentView.findViewById(R.id.scroll_view);
        addAddView(nextId());
        return contentView;
    }

    /**
     * Finishes at once when there is nothing to lose, otherwise asks first, and
     * DialogClickListener action 0 finishes after the dialog closes. The raw title is tested
     * because buildNormalNote replaces an empty title with the no_title string; an item row with
     * no content still counts as content.
     */
    public final void exitOrConfirm() {
        String title_str = titleView.getText().toString();

        if ("".equals(title_str) && buildNormalNote().getNote_content_list().size() == 0) {
            activity.finish();
        } else {
            ConfirmDialog dialog = ConfirmDialog.create(context, R.string.exit_have_data, R.drawable.yes_no);
            dialog.setOnConfirmListener(new DialogClickListener(this, dialog, 0));
            dialog.show();
        }
    }

    /**
     * Handles the three requests this editor starts: 4 from the picture selector, 5 from the
     * preview screen and 6 from the picture editor. Each branch needs a non-null data intent.
     */
    public final void handleActivityResult(int requestCode, Intent data) {

        if (requestCode == 4 && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            String localPath = pathList.get(0);
            String mPrivatePath = ImagePathResolver.resolvePrivatePath(localPath, null);
            // A null private path is treated as failure: a toast is shown and no row changes.
            if (mPrivatePath == null) {
                ToastUtils.showToast(R.string.save_picture_fail);
                return;
            }
            NoteBean noteBean = new NoteBean(localPath, "", mPrivatePath);
            // On an add row this inserts a new picture item after it; on an item row it replaces
            // that item's picture.
            addItemView(noteBean, "picture", this.currentTag);
        }

        if (requestCode == 5 && data != null) {
            // A preview that returns data ends this screen too, handing back its own launch intent
            // as an OK result.
            Intent intent = activity.getIntent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

        if (requestCode == 6 && data != null) {
            String noteBeanStr = data.getStringExtra("normalNoteBean");
            NormalNoteBean normalNoteBean = JSON.parseObject(noteBeanStr, NormalNoteBean.class);
            loadNote(normalNoteBean);// 加载笔记
        }
    }

    public final void openPreview() {
        // 跳转到预览界面
        Intent intentPreview = new Intent(activity, PreviewNormalNoteActivity.class);
        NormalNoteBean normalNoteBean = buildNormalNote();
        normalNoteBean.setNote_id(this.noteId);
        String jsonString = JSON.toJSONString(normalNoteBean);
        intentPreview.putExtra("normalNoteBean", jsonString);
        intentPreview.putExtra("type", "preview");
        activity.startActivityForResult(intentPreview, 5);
    }

    /**
     * Replaces all rows with the given note's content; noteId and the tag counter are left as they
     * are. Every item is inserted right after the same first add row, so each lands at the top,
     * and walking the list backwards leaves the rows in list order. Worked: for [A, B], B is
     * inserted first, then A above it, giving add, A, add, B, add.
     */
    public final void loadNote(NormalNoteBean normalNoteBean) {
        contentLayout.removeAllViews();
        titleView.setText(normalNoteBean.getNote_title());
        String addTag = addAddView(nextId());
        for (int i = normalNoteBean.getNote_content_list().size() - 1; i >= 0; i--) {
            NoteBean noteBean = normalNoteBean.getNote_content_list().get(i);
            // When a bean has a picture, its text is anchored on the new picture item's tag, so
            // both fill the same row. Without a picture, the text is anchored on the add row and
            // creates its own item. A bean with neither adds nothing.
            String textAnchorTag = addTag;
            if (!StringUtils.isEmpty(noteBean.getPrivate_url())) {
                textAnchorTag = addItemView(noteBean, "picture", addTag);
            }
            if (!noteBean.getTxt_content().equals("")) {
                String txt_content = noteBean.getTxt_content();
                addItemView(new NoteBean(txt_content), "text", textAnchorTag);
            }
        }
    }

    public final void saveNote() {
        // 显示等待动画
        LoadingDialog loadingDialog = LoadingDialog.create(context, 4);
        loadingDialog.show();

        // The bean is built before the worker thread starts, so these view reads happen on the
        // calling thread.
        NormalNoteBean normalNoteBean = buildNormalNote();
        // 启动线程保存笔记
        new Thread(new NoteSaveTask(this, normalNoteBean, loadingDialog, 1)).start();
    }

    /**
     * Recomputes each LinearLayout row's top margin from its current index, with -1 spacing
     * meaning zero. Layout params are reapplied only when the margin changed, so an unchanged row
     * does not request a new layout.
     */
    public final void refreshMargins() {
        int childCount = contentLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = contentLayout.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                int topSpacingDp = ChildViewUtils.getTopSpacing(contentLayout, i);
                int topMargin = topSpacingDp != -1 ? DimensionUtils.dpToPx(this.activity, topSpacingDp) : 0;
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                    if (params.topMargin != topMargin) {
                        params.setMargins(0, topMargin, 0, 0);
                        childAt.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    /**
     * Opens a bottom input dialog prefilled with text; confirming writes the typed text through
     * SaveNoteClickListener into the row named by tag. The NoteInputDialog fields are filled by
     * hand here, and SaveNoteClickListener reads inputEdit and appDialog when clicked, so both are
     * assigned before it is attached.
     */
    public final void showEditDialog(final String tag, final String text) {
        Activity hostActivity = this.activity;
        Context dialogContext = this.context;
        EditDialogCallback callback = new EditDialogCallback();
        NoteInputDialog inputDialog = new NoteInputDialog();
        (inputDialog.appDialog = AppDialog.create(dialogContext, R.layout.add_normal_item_3, R.drawable.input_one_dialog_bg)).setCancelable(false);
        View contentView = inputDialog.contentView = inputDialog.appDialog.contentView;
        inputDialog.context = dialogContext;
        inputDialog.inputEdit = contentView.findViewById(R.id.edt_content);
        inputDialog.confirmButton = inputDialog.contentView.findViewById(R.id.img_ok);
        Window window = inputDialog.appDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.input_one_dialog_bg);
        // The width is set to full screen width, giving a bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        Display defaultDisplay = hostActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = inputDialog.appDialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        window.setAttributes(attributes);
        AppDialog appDialog = inputDialog.appDialog;
        appDialog.callback = callback;
        appDialog.show();
        inputDialog.inputEdit.setText(text);
        SaveNoteClickListener saveListener = new SaveNoteClickListener(this, inputDialog, tag);
        inputDialog.confirmButton.setOnClickListener(saveListener);
        Context inputContext = inputDialog.getContext();
        View inputView = inputDialog.inputEdit;
        // 在输入框可见后再弹出键盘, 延时100毫秒
        inputView.postDelayed(new ShowKeyboardTask(inputContext, inputView, 3), 100L);
        inputView.post(ViewActions.INSTANCE);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_content:
                // The current text comes from the R.id.img_add tag, so a placeholder row opens the
                // dialog empty instead of showing the placeholder string.
                showEditDialog(view.getTag().toString(), view.getTag(R.id.img_add).toString());
                break;
            case R.id.img_left:
                editOrSelectPicture(view.getTag().toString());
                break;
            case R.id.img_add: {
                String tag = view.getTag().toString();
                // 获取ScrollView的底部位置
                int bottom = scrollView.getBottom();

                int[] location = new int[2];
                view.getLocationInWindow(location);

                int y = location[1];
                // Scrolls when the button's window Y plus 68 dp lies below the scroll view's
                // bottom. Worked: with y = 1500 and 68 dp converting to 204 px, i = 1704, and a
                // bottom of 1600 scrolls to 1704.
                int i = y + DimensionUtils.dpToPx(activity, 68.0f);
                if (i > bottom) {
                    scrollView.scrollTo(0, i);
                }

                Context context = this.context;
                NoteTagAction action = new NoteTagAction(this, tag);
                View inflateView = LayoutInflater.from(context).inflate(R.layout.item_pop, null, false);
                View edit = inflateView.findViewById(R.id.rel_left);
                View delete = inflateView.findViewById(R.id.rel_right);
                PopupWindow popup = new PopupWindow(inflateView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popup.setAnimationStyle(R.anim.anim_pop);
                popup.setTouchable(true);
                popup.setTouchInterceptor(new PopupTouchInterceptor());
                popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popup.showAsDropDown(view, -DimensionUtils.dpToPx(context, 70.0f), 5, Gravity.CENTER);
                // NoteTagAction ties the popup to this add row's tag; the left control uses
                // DialogClickListener action 1, which asks for location permission and opens the
                // picture flow, and the right control gets DialogActionListener with action 3.
                edit.setOnClickListener(new DialogClickListener(action, popup, 1));
                delete.setOnClickListener(new DialogActionListener(action, popup, 3));
                break;
            }
            case R.id.img_delete: {
                String tag = view.getTag().toString();
                ConfirmDialog dialog = ConfirmDialog.create(context, R.string.confirm_delete, R.drawable.del_confirm);
                // The delete happens only through the confirm button, which receives the row's
                // tag.
                dialog.setOnConfirmListener(new DownloadClickListener(this, dialog, tag, 1));
                dialog.show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the picture editor when the row already has a local picture, otherwise the picture
     * selector. currentTag is stored first because handleActivityResult reads it when the selector
     * returns under request 4. tag must name a row in contentLayout; an add row never has a
     * picture, so it always goes to the selector.
     */
    public final void editOrSelectPicture(String tag) {
        int index;
        this.currentTag = tag;

        index = ChildViewUtils.indexOfTag(this.contentLayout, this.currentTag);

        View childAt = this.contentLayout.getChildAt(index);

        boolean isPictureAlreadyExists = childAt
                .getTag(R.id.img_add)
                .toString()
                .equals("item");

        ArrayList<String> localUrlList = new ArrayList<>();
        if (isPictureAlreadyExists) {
            ImageView pictureImageView = childAt.findViewById(R.id.img_left);
            Object pathObj = pictureImageView.getTag(R.id.local_url);
            // An item whose local path is empty, as in the placeholder state, also goes to the
            // selector.
            if (pathObj != null) {
                String path = pathObj.toString();
                if (!StringUtils.isEmpty(path)) {
                    localUrlList.add(path);
                }
            }
        }

        if (localUrlList.size() > 0) {
            Intent intent = new Intent(this.activity, EditPictureActivity.class);
            NormalNoteBean normalNoteBean = buildNormalNote();
            normalNoteBean.setNote_id(this.noteId);
            String jsonString = JSON.toJSONString(normalNoteBean);
            intent.putExtra("normalNoteBean", jsonString);
            // Converts the row index to the item's position in the note list, relying on rows
            // alternating add, item from an add row at index 0. Worked: the item at index 1 gives
            // 0 and the item at index 5 gives 2.
            int selectId = (ChildViewUtils.indexOfTag(this.contentLayout, this.currentTag) - 1) / 2;
            String select_id = String.valueOf(selectId);
            intent.putExtra("select_id", select_id);
            // The editor returns the whole note as JSON under request 6, and loadNote rebuilds the
            // rows from it.
            this.activity.startActivityForResult(intent, 6);
        } else {
            PictureSelector.SelectorBuilder selectorBuilder = PictureSelector.create();
            RequestConfig requestConfig = selectorBuilder.config;
            int maxSelectItem = 1;
            requestConfig.b = true;
            requestConfig.d = true;
            requestConfig.f = maxSelectItem;
            requestConfig.g = localUrlList;
            requestConfig.e = true;
            selectorBuilder.start(this.activity, 4);
        }
    }

    /**
     * Drags an item row by its move handle: pressing hides the add rows and lifts the row to the
     * front, moving shifts it and pushes aside overlapped items, and releasing rebuilds the
     * content in on-screen order. It returns true for every view except a handle whose grandparent
     * is not a LinearLayout.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Stops ancestors such as the scroll view from intercepting the gesture.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        if (view.getId() == R.id.img_move) {
            ViewParent parent = view.getParent().getParent();
            LinearLayout linearLayout = null;
            if (parent instanceof LinearLayout) {
                linearLayout = (LinearLayout)parent;
            }
            if (linearLayout == null) {
                return false;
            }
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        // The offset is the distance since the previous event, not since the
                        // press, because touchStartY is updated after every move.
                        int deltaY = (int)event.getRawY() - this.touchStartY;
                        linearLayout.offsetTopAndBottom(deltaY);
                        int childCount = contentLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childView = contentLayout.getChildAt(i);
                            if (childView != linearLayout) {
                                Object childTag = childView.getTag(R.id.img_add);
                                if (childTag != null && childView.getTag(R.id.img_delete) == null && childTag.toString().equals("item")) {
                                    int top = linearLayout.getTop();
                                    int bottom = linearLayout.getBottom();
                                    int childTop = childView.getTop();
                                    int childBottom = childView.getBottom();
                                    // State 2 means the dragged row's top lies inside the other
                                    // item and overlaps it by more than half the dragged height;
                                    // state 1 means its bottom enters the item from above by more
                                    // than half. Worked: a dragged row at 250..450 over an item at
                                    // 200..400 overlaps by 150, and 300 > 200 gives state 2; at
                                    // 300..500 the overlap is 100, 200 is not greater than 200, so
                                    // the state stays 0.
                                    int coveringState = 0;
                                    int topOverlapDiff = childBottom - top;
                                    int halfBottomTopDiff = topOverlapDiff * 2;
                                    if (top > childTop && top < childBottom && halfBottomTopDiff > bottom - top) {
                                        coveringState = 2;
                                    } else {
                                        int bottomOverlapDiff = bottom - childTop;
                                        if (top < childTop && bottom > childTop && bottomOverlapDiff * 2 > bottom - top) {
                                            coveringState = 1;
                                        }
                                    }
                                    // The displaced item moves by its own height plus 34 dp: a
                                    // negative distance for state 1 and a positive one for state
                                    // 2.
                                    if (coveringState == 1) {
                                        int toMove = childView.getHeight() + DimensionUtils.dpToPx(this.activity, 34.0F);
                                        Logger.logDebug("tag", "向下覆盖");
                                        ChildViewUtils.translate(childView, -toMove, 1, 3);
                                    }
                                    if (coveringState == 2) {
                                        int toMove = childView.getHeight() + DimensionUtils.dpToPx(this.activity, 34.0F);
                                        Logger.logDebug("tag", "向上覆盖");
                                        ChildViewUtils.translate(childView, toMove, 1, 3);
                                    }
                                }
                            }
                        }
                        this.touchStartY = (int)event.getRawY();
                    }
                } else {
                    // On release the note is rebuilt from rows sorted by their current tops and
                    // reloaded, which drops all offsets and translations and brings back fresh,
                    // visible add rows.
                    NormalNoteBean note = buildNormalNote();
                    loadNote(note);
                }
            } else {
                this.touchStartY = (int)event.getRawY();
                // Add rows are hidden with INVISIBLE, which keeps their space so other rows do not
                // jump during the drag.
                int childCount = contentLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    Object tag1 = contentLayout.getChildAt(i).getTag(R.id.img_add);
                    if (tag1 != null && tag1.toString().equals("add")) {
                        contentLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                    }
                }
                Object tag1 = linearLayout.getTag();
                int index = ChildViewUtils.indexOfTag(contentLayout, tag1.toString());
                if (index != -1) {
                    int index2 = index + 1;
                    if (index2 < contentLayout.getChildCount()) {
                        View v = contentLayout.getChildAt(index2);
                        if (v instanceof LinearLayout) {
                            ViewGroup.LayoutParams layoutParams = ((LinearLayout)v).getLayoutParams();
                            if (layoutParams instanceof LinearLayout.LayoutParams) {
                                ((LinearLayout.LayoutParams) layoutParams).setMargins(0, linearLayout.getHeight(), 0, 0);
                            }
                        }
                    }
                }
                // Moves the row to the end of the child list so it draws above the others; from
                // here on, child order no longer matches screen order.
                linearLayout.bringToFront();
            }
        }
        return true;
    }
}

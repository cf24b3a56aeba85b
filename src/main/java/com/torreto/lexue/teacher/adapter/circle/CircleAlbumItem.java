/*
 * One row of the circle album timeline: a date column, then either a text-and-images content block
 * or a link block, with all views looked up once in the constructor. The adapter sets the date
 * with setDateVisible plus setDateParts or setDateAilas, and picks the visible block with setMode.
 * It then fills that block through the content or link setters. setContentImages chooses a slot
 * layout from the image count and resizes the image views before Glide fills them. Glide loads run
 * only while BaseActivity.isContextAlive accepts the context, and run() nulls every view so no
 * setter works afterwards.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.RichTextArchon;
import com.torreto.lexue.teacher.model.ImageModel;

import java.util.List;

public class CircleAlbumItem extends InflatedRelativeLayout implements Action {

    /**
     * Icon drawables offered to callers for setLinkIcon or as the fallback argument of
     * loadLinkIcon. This class does not choose among them itself.
     */
    public static final int homeworkIconRes = R.drawable.circle_post_item_homework_icon;
    public static final int noticeIconRes = R.drawable.circle_post_item_notice_icon;
    public static final int voteIconRes = R.drawable.circle_post_item_vote_icon;
    public static final int linkIconRes = R.drawable.circle_post_item_link_icon;
    public static final int annotationIconRes = R.drawable.circle_post_item_annotation_icon;
    public static final int readIconRes = R.drawable.circle_post_item_read_icon;

    /**
     * Resolved once at class load from LeXue.getInstance(), so the application instance must exist
     * before this class is first used. Both are pixel sizes used by the slot size presets below.
     */
    private static final int imageUnitSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_album_item_content_image_unit_size);
    private static final int imageBorderSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_album_item_content_image_border_size);
    /**
     * The month format takes an int month and the count format takes the image count.
     */
    private static final String dateMonthFormat = LeXue.getInstance().getString(R.string.circle_album_content_date_month);
    private static final String imageCountFormat = LeXue.getInstance().getString(R.string.circle_album_content_image_count);

    /**
     * Mode values for setMode: any value other than TYPE_TEXT shows the link block. TYPE_TEXT is
     * also passed on to RichTextArchon.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;

    private ImageView linkIconView;
    private TextView linkTextView;
    private View blankView;
    private RelativeLayout dateLayout;
    private TextView dateDayView;
    private TextView dateMonthView;
    private RelativeLayout contentLayout;
    private RelativeLayout imageLayout;
    private ImageView imageOne;
    private ImageView imageTwo;
    private ImageView imageThree;
    private ImageView imageFour;
    private TextView imageCountView;
    private TextView contentView;
    private RelativeLayout linkLayout;
    private TextView linkTitleView;

    /**
     * The blank spacer belongs with the date column, so both appear or vanish together.
     */
    public void setDateVisible(boolean visible) {
        dateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        blankView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the given text in the day slot and empties the month slot, so no month from a reused
     * row stays behind.
     */
    public void setDateAilas(String text) {
        dateDayView.setText(text);
        dateMonthView.setText("");
    }

    /**
     * The day is zero-padded to two digits, e.g. day 7 shows as 07. The month goes through the
     * resource format, e.g. month 3 is passed as the single argument to dateMonthFormat.
     */
    public void setDateParts(int month, int day) {
        dateDayView.setText(String.format("%02d", day));
        dateMonthView.setText(String.format(dateMonthFormat, month));
    }

    /**
     * Shows exactly one of the two blocks. setLinkVisible can later change the link block on its
     * own.
     */
    public void setMode(int mode) {
        if (mode == TYPE_TEXT) {
            contentLayout.setVisibility(View.VISIBLE);
            linkLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            linkLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setLinkVisible(boolean visible) {
        linkLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty input hides the image area, empties the count text and clears all four slots.
     * Otherwise the count text shows the full size while at most four thumbnails are drawn. For
     * example, with 6 models the text is formatted with 6 and only models 0 to 3 are loaded.
     */
    public void setContentImages(List<ImageModel> models) {
        if (models == null || models.size() <= 0) {
            imageLayout.setVisibility(View.GONE);
            imageCountView.setText("");
            clearImages();
            return;
        }

        imageLayout.setVisibility(View.VISIBLE);

        final int count = models.size();
        imageCountView.setText(String.format(imageCountFormat, count));
        if (count == 1) {
            setOneImage(models.get(0).getThumb());
        } else if (count == 2) {
            setTwoImages(models.get(0).getThumb(), models.get(1).getThumb());
        } else if (count == 3) {
            setThreeImages(models.get(0).getThumb(), models.get(1).getThumb(), models.get(2).getThumb());
        } else {
            // Four or more models all use the four-slot layout, and any models past the fourth are
            // ignored.
            setFourImages(models.get(0).getThumb(), models.get(1).getThumb(), models.get(2).getThumb(), models.get(3)
                    .getThumb());
        }
    }

    /**
     * A single image goes in slot one at the small size, border size in both directions.
     */
    private void setOneImage(String url) {
        clearImages();
        setSmallSize(imageOne);
        loadImage(imageOne, url);
    }

    /**
     * Slots one and two each get unit size for width and border size for height.
     */
    private void setTwoImages(String urlOne, String urlTwo) {
        clearImages();
        setMediumSize(imageOne);
        setMediumSize(imageTwo);
        loadImage(imageOne, urlOne);
        loadImage(imageTwo, urlTwo);
    }

    // Three images use slots one, two and four
    private void setThreeImages(String urlOne, String urlTwo, String urlThree) {
        // The first image is unit wide by border tall, and the other two are unit-size squares.
        clearImages();
        setMediumSize(imageOne);
        setLargeSize(imageTwo);
        setLargeSize(imageFour);
        loadImage(imageOne, urlOne);
        loadImage(imageTwo, urlTwo);
        loadImage(imageFour, urlThree);
    }

    private void setFourImages(String urlOne, String urlTwo, String urlThree, String urlFour) {
        clearImages();
        setLargeSize(imageOne);
        setLargeSize(imageTwo);
        setLargeSize(imageThree);
        setLargeSize(imageFour);
        loadImage(imageOne, urlOne);
        loadImage(imageTwo, urlTwo);
        loadImage(imageThree, urlThree);
        loadImage(imageFour, urlFour);
    }

    /**
     * Each setXImages method calls this first, so a row reused from one with more images shows no
     * old thumbnails in its unused slots.
     */
    private void clearImages() {
        imageOne.setImageDrawable(null);
        imageTwo.setImageDrawable(null);
        imageThree.setImageDrawable(null);
        imageFour.setImageDrawable(null);
    }

    /**
     * Size presets built on setSize: small is border by border, medium is unit wide by border
     * tall, large is unit by unit.
     */
    private void setSmallSize(ImageView view) {
        setSize(view, imageBorderSize, imageBorderSize);
    }

    private void setMediumSize(ImageView view) {
        setSize(view, imageUnitSize, imageBorderSize);
    }

    private void setLargeSize(ImageView view) {
        setSize(view, imageUnitSize, imageUnitSize);
    }

    /**
     * The cast requires each image view to be a direct child of a RelativeLayout. setLayoutParams
     * is called again so the changed width and height take effect.
     */
    private void setSize(ImageView view, int width, int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * When the context is not alive the load is skipped, and the slot stays as clearImages left
     * it.
     */
    private void loadImage(ImageView imageView, String url) {
        if (BaseActivity.isContextAlive(getContext())) {
            Glide.with(getContext()).load(url).centerCrop().crossFade().placeholder(R.drawable.no).into(imageView);
        }
    }

    /**
     * The text is emptied first so a reused row keeps no old content. Null or empty text hides the
     * view; otherwise RichTextArchon renders it with the flags shown.
     */
    public void setContentText(String text) {
        contentView.setText("");

        if (TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            RichTextArchon.setRichText(contentView, text, TYPE_TEXT, true, false, false);

        }
    }

    /**
     * Same clear-then-render pattern as setContentText, applied to the link title.
     */
    public void setLinkTitle(String text) {
        linkTitleView.setText("");

        if (TextUtils.isEmpty(text)) {
            linkTitleView.setVisibility(View.GONE);
        } else {
            linkTitleView.setVisibility(View.VISIBLE);
            RichTextArchon.setRichText(linkTitleView, text, TYPE_TEXT, true, false, false);
        }
    }

    /**
     * Sets a local drawable at once, without Glide; loadLinkIcon is the loading alternative.
     */
    public void setLinkIcon(int iconRes) {
        linkIconView.setImageResource(iconRes);
    }

    /**
     * An iconRes of 0 is never a valid resource id, so the no drawable is used as the placeholder
     * instead. For example, loadLinkIcon(route, 0) shows no while route loads.
     */
    public void loadLinkIcon(String route, int iconRes) {
        if (BaseActivity.isContextAlive(getContext())) {
            Glide.with(getContext()).load(route).centerCrop().crossFade().placeholder(iconRes == 0 ? R.drawable.no : iconRes).into(linkIconView);
        }
    }

    public void setLinkText(String text) {
        linkTextView.setText(text);
    }

    /**
     * One listener serves both blocks, so whichever block setMode made visible reacts to taps.
     */
    public void setOnContentClickListener(View.OnClickListener listener) {
        contentLayout.setOnClickListener(listener);
        linkLayout.setOnClickListener(listener);
    }

    public CircleAlbumItem(Context context) {
        super(context, R.layout.list_item_circle_album);
        initViews();
    }

    protected void initViews() {
        blankView = findViewById(R.id.viewListItemCircleAlbumBlank);
        dateLayout = (RelativeLayout) findViewById(R.id.layoutListItemCircleAlbumDate);
        dateDayView = (TextView) findViewById(R.id.textListItemCircleAlbumDateDay);
        dateMonthView = (TextView) findViewById(R.id.textListItemCircleAlbumDateMonth);
        contentLayout = (RelativeLayout) findViewById(R.id.layoutListItemCircleAlbumContent);
        imageLayout = (RelativeLayout) findViewById(R.id.layoutListItemCircleAlbumContentImage);
        imageOne = (ImageView) findViewById(R.id.imageListItemCircleAlbumContentImageOne);
        imageTwo = (ImageView) findViewById(R.id.imageListItemCircleAlbumContentImageTwo);
        imageThree = (ImageView) findViewById(R.id.imageListItemCircleAlbumContentImageThree);
        imageFour = (ImageView) findViewById(R.id.imageListItemCircleAlbumContentImageFour);
        contentView = (TextView) findViewById(R.id.textListItemCircleAlbumContent);
        imageCountView = (TextView) findViewById(R.id.textListItemCircleAlbumContentImageCount);
        linkLayout = (RelativeLayout) findViewById(R.id.layoutListItemCircleAlbumLink);
        linkTitleView = (TextView) findViewById(R.id.textListItemCircleAlbumLinkTitle);
        linkIconView = (ImageView) findViewById(R.id.imageListItemCircleAlbumLinkIcon);
        linkTextView = (TextView) findViewById(R.id.textListItemCircleAlbumLinkText);
    }

    /**
     * Every setter dereferences these fields, so none may run after this.
     */
    @Override
    public void run() {
        blankView = null;
        dateLayout = null;
        dateDayView = null;
        dateMonthView = null;
        contentLayout = null;
        imageLayout = null;
        imageOne = null;
        imageTwo = null;
        imageThree = null;
        imageFour = null;
        contentView = null;
        imageCountView = null;
        linkLayout = null;
        linkTitleView = null;
        linkIconView = null;
        linkTextView = null;
    }

}

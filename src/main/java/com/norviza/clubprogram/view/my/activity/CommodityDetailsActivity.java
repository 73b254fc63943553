/*
 * Displays one shop product and lets the user buy or gift one of its SKUs. loadData reads the
 * product id from the intent and asks the presenter for it. showCommodity then stores the detail
 * bean, fills the image carousel and starts its self-repeating auto-scroll, appends the detail
 * images and shows the lowest SKU price. The buy and send buttons open a bottom sheet that
 * rebuilds the SKU tags, preselects the first SKU with stock and tracks a quantity from 1 to 10,
 * recomputing the total on each change. The sheet's confirm buttons check the selected SKU's
 * stock, then open order confirmation or the gift contact search.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.CommodityDetailBean;
import com.norviza.clubprogram.entiy.my.SkuList;
import com.norviza.clubprogram.view.my.adapter.CommodityDetailsAdapter;
import com.yj.videoshow.widgets.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.CommodityPresenter;
import app.presenter3.CommodityView;

import app.util.ImageLoader;

public class CommodityDetailsActivity extends BaseMvpActivity<CommodityPresenter> implements CommodityView, View.OnClickListener {

    @BindView(R.id.viewPager2_commodity_details)
    ViewPager2 viewPager;

    private CommodityDetailsAdapter imagePagerAdapter;
    private String[] scrollImageUrls; // 轮播图片URL数组
    /**
     * Shared between the auto-scroll runnable and onPageSelected, so after a manual swipe the next
     * automatic step continues from the page the user reached.
     */
    private int currentImageIndex = 0; // 当前轮播索引

    /**
     * Created in showCommodity on the main looper; onDestroy removes the pending runnable so the
     * loop ends with the screen.
     */
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    @BindView(R.id.imageContainer_commodity_details)
    LinearLayout imageContainer;
    @BindView(R.id.tv_image_size)
    TextView tvImageSize;
    @BindView(R.id.tv_price_commodity_details)
    TextView tvPrice;
    @BindView(R.id.tv_dec_commodity_details)
    TextView tvDec;
    @BindView(R.id.layout_bottom_send_buy)
    FrameLayout frameLayout;
    @BindView(R.id.iv_commodity_bottom)
    ImageView ivCommodityBottom;
    @BindView(R.id.tv_buy_bottom)
    TextView tvBuyBottom;
    @BindView(R.id.tv_send_bottom)
    TextView tvSendBottom;
    @BindView(R.id.tv_price_bottom)
    TextView tvPriceBottom;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexBox;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_add_btn)
    ImageView ivAddBtn;
    @BindView(R.id.iv_reduce_btn)
    ImageView ivReduceBtn;
    /**
     * Set only by selectSku; the bottom-sheet confirm buttons read its stock and pass it on.
     */
    private SkuList selectedSku;

    /**
     * Unit price used for the total until a SKU is selected, after which it holds that SKU's sale
     * price.
     */
    private float unitDiamondPrice = 100.0f;
    /**
     * Kept between 1 and 10 by the add and reduce buttons, and reset to 1 whenever the sheet opens
     * or a SKU tag is tapped.
     */
    private int buyCount = 1;
    /**
     * Index-aligned with the SKU array and with the FlexboxLayout children, which selectSku and
     * onSkuTagClicked both rely on.
     */
    private List<View> skuTagViews = new ArrayList<>();
    private List<String> skuNames;
    private CommodityDetailBean detailBean;

    private void showOutOfStock(View tagView) {
        showToast("暂无库存");
    }

    private void onSkuTagClicked(View tagView, View clickedView) {
        // Tags are added to the FlexboxLayout in SKU-array order, so the child index is the SKU
        // index.
        int position = flexBox.indexOfChild(tagView);
        selectSku(position);
        // Changing the SKU resets the quantity, so the total restarts at one unit of the new
        // price.
        buyCount = 1;
        updateCountAndPrice();
    }

    private void selectSku(int index) {
        // An index outside the tags, such as the -1 buildSkuTags passes when no SKU has stock,
        // falls back to the first SKU.
        if (index >= skuTagViews.size() || index < 0) {
            index = 0;
        }
        SkuList sku = detailBean.getSkuList()[index];

        unitDiamondPrice = sku.getSaleDiamond();
        selectedSku = sku;

        // Only the chosen tag is marked selected and recoloured; every other tag is cleared, so
        // one stays highlighted.
        for (int i = 0; i < skuTagViews.size(); i++) {
            TextView tvTag = skuTagViews.get(i).findViewById(R.id.tv_tag);
            if (i == index) {
                skuTagViews.get(i).setSelected(true);
                tvTag.setTextColor(getResources().getColor(R.color.pink_commodity_price));
            } else {
                skuTagViews.get(i).setSelected(false);
                tvTag.setTextColor(getResources().getColor(R.color.white));
            }
        }

        // This single-unit text is replaced when the caller follows up with updateCountAndPrice,
        // as buildSkuTags and onSkuTagClicked do.
        tvPriceBottom.setText(sku.getSaleDiamond() + "钻石");
        ImageLoader.loadDefault(ivCommodityBottom, sku.getSkuImageUrl());
    }

    //buyShow： 0显示购买，1显示赠送
    private void showBottomSheet(int buyShow) {
        // Does nothing until showCommodity has stored the product.
        if (detailBean == null) {
            return;
        }
        frameLayout.setVisibility(View.VISIBLE);
        buyCount = 1;
        buildSkuTags();
        updateCountAndPrice();

        // Any value other than 0 shows the send button.
        if (buyShow == 0) {
            tvBuyBottom.setVisibility(View.VISIBLE);
            tvSendBottom.setVisibility(View.GONE);
        } else {
            tvBuyBottom.setVisibility(View.GONE);
            tvSendBottom.setVisibility(View.VISIBLE);
        }
    }

    private void updateCountAndPrice() {
        // Total is quantity times the float unit price, so 3 units at 100 give 300.0 followed by
        // the unit text.
        tvPriceBottom.setText((buyCount * unitDiamondPrice) + "钻石");

        tvCount.setText(String.valueOf(buyCount));
        // The reduce icon greys out at 1 and the add icon at 10, matching the limits enforced in
        // onViewClicked.
        if (buyCount <= 1) {
            ivReduceBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_reduce_unable));
        } else {
            ivReduceBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_reduce));
        }
        if (buyCount >= 10) {
            ivAddBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_add_unable));
        } else {
            ivAddBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_add));
        }
    }

    private void buildSkuTags() {
        skuNames = new ArrayList<>();
        for (int i = 0; i < detailBean.getSkuList().length; i++) {
            skuNames.add(detailBean.getSkuList()[i].getSkuName());
        }
        // Both the view list and the container are emptied first because this runs each time the
        // sheet opens.
        skuTagViews.clear();
        flexBox.removeAllViews();
        int firstAvailableIndex = -1;

        for (int i = 0; i < skuNames.size(); i++) {
            String tagText = skuNames.get(i);
            View tagView = LayoutInflater.from(this).inflate(R.layout.item_commodity_tag, flexBox, false);

            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            layoutParams.setMargins(10, 10, 10, 10);
            tagView.setLayoutParams(layoutParams);

            TextView tvTag = tagView.findViewById(R.id.tv_tag);
            TextView tvTagGray = tagView.findViewById(R.id.tv_tag_gray);
            tvTag.setText(tagText);
            tvTagGray.setText(tagText);

            // A SKU with zero or negative stock shows the grey label and only toasts when tapped,
            // though selectSku's fallback can still select it when no SKU has stock.
            if (detailBean.getSkuList()[i].getStockNumber() <= 0) {
                tvTag.setVisibility(View.GONE);
                tvTagGray.setVisibility(View.VISIBLE);
                tagView.setOnClickListener(v -> showOutOfStock(v));
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTagGray.setVisibility(View.GONE);
                tagView.setOnClickListener(v -> onSkuTagClicked(tagView, v));
                if (firstAvailableIndex == -1) {
                    firstAvailableIndex = i; // 记录第一个有库存的索引
                }
            }

            flexBox.addView(tagView);
            skuTagViews.add(tagView);
        }
        // 默认选中
        if (!skuTagViews.isEmpty()) {
            // For stocks 0, 5, 2 this selects index 1; the next call replaces the single-unit
            // price with the quantity total.
            selectSku(firstAvailableIndex);
            updateCountAndPrice();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commodity_details;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvPrice.setText("");
        tvDec.setText("");
        tvImageSize.setText("");
        frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void loadData() {
        long shopProductId = getIntent().getLongExtra("shopProductId", 0);
        // A missing extra reads as 0, which is treated like an invalid id and closes the screen
        // before any request.
        if (shopProductId == 0L) {
            Toast.makeText(this, "商品ID无效", Toast.LENGTH_SHORT).show();
            this.finish();

            return;
        }

        tvPrice.setText("");
        tvDec.setText("");
        presenter.loadCommodity(shopProductId);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected CommodityPresenter createPresenter() {
        return new CommodityPresenter();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending carousel step; the runnable reposts itself on each run, so without
        // this it keeps going after the screen is gone.
        if (autoScrollHandler != null && autoScrollRunnable != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_back_bottom, R.id.tv_send, R.id.tv_buy, R.id.layout_bottom_send_buy, R.id.tv_buy_bottom, R.id.tv_send_bottom, R.id.iv_reduce_btn, R.id.iv_add_btn, 2131297238})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //直接返回
                finish();
                break;
            case R.id.iv_add_btn:
                // At the cap of 10 the count is left unchanged and only the limit toast shows.
                if (buyCount >= 10) {
                    buyCount = 10;
                    Toast.makeText(this, "单笔订单最多限制10单", Toast.LENGTH_SHORT).show();
                } else {
                    buyCount++;
                    updateCountAndPrice();
                }
                break;
            case R.id.iv_reduce_btn:
                // The reduce button does nothing at 1.
                if (buyCount > 1) {
                    buyCount--;
                    updateCountAndPrice();
                }
                break;
            case R.id.iv_back_bottom:
                frameLayout.setVisibility(View.INVISIBLE);
                break;
            // Tapping the sheet container itself hides it, the same as the bottom back arrow.
            case R.id.layout_bottom_send_buy:
                frameLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_send:
                showBottomSheet(1);
                break;
            case R.id.tv_buy:
                showBottomSheet(0);
                break;
            case R.id.tv_buy_bottom:
                if (detailBean == null) {
                    return;
                }

                // selectedSku is the one set when the sheet was built or a tag was tapped; a SKU
                // with no stock is refused here too.
                if (selectedSku.getStockNumber() <= 0) {
                    showToast("暂无库存");
                    break;
                }

                Intent intent = new Intent(this, OrderConfirmActivity.class);
                // The order screen receives the SKU, quantity and product name under these extra
                // keys.
                intent.putExtra("selectedSkuList", selectedSku);

                intent.putExtra("buyCount", buyCount);
                intent.putExtra("productName", detailBean.getProductName());
                startActivity(intent);
                break;
            case R.id.tv_send_bottom:
                if (detailBean == null) {
                    return;
                }

                if (selectedSku.getStockNumber() <= 0) {
                    showToast("暂无库存");
                    break;
                }

                // Gifting goes through the contact search screen with the same quantity, name and
                // SKU.
                SendAvatarContactSearchActivity.startCommodity(this, buyCount, detailBean.getProductName(), selectedSku);
                break;
            default:
                break;
        }

    }

    @Override
    public void showCommodity(CommodityDetailBean commodityDetailBean) {
        // A null result closes the screen with a load-failure toast.
        if (commodityDetailBean == null) {
            Toast.makeText(this, "商品详情加载失败", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        // 初始化商品SKU
        detailBean = commodityDetailBean;

        // 初始化分页轮播图片
        scrollImageUrls = commodityDetailBean.getScrollImageUrlList();
        imagePagerAdapter = new CommodityDetailsAdapter(this, scrollImageUrls);
        viewPager.setAdapter(imagePagerAdapter);
        // Only onPageSelected does work, keeping the shared index and the 1-based counter in step
        // with the page shown.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentImageIndex = position;
                tvImageSize.setText((position + 1) + "/" + scrollImageUrls.length);
            }
        });

        // 初始化详情图片列表
        String[] images = commodityDetailBean.getDetailImageUrlList();

        // 动态添加图片
        for (int i = 0; i < images.length; i++) {
            RoundRectImageView imageView = new RoundRectImageView(this, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // 设置外间距（左右和底部各16dp）
            int margin = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
            // The margin converts 16dp to pixels rounded to nearest: at density 2.75 it is 44.5
            // cast to 44, at 3.0 it is 48.5 cast to 48.
            params.setMargins(margin, 0, margin, margin);
            imageView.setLayoutParams(params);
            ImageLoader.loadDefault(imageView, images[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 添加到容器
            imageContainer.addView(imageView);
        }

        //初始化文字描述
        tvImageSize.setText("1/" + scrollImageUrls.length);
        // 初始化自动轮播
        autoScrollHandler = new Handler(Looper.getMainLooper());
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (imagePagerAdapter != null && scrollImageUrls != null && scrollImageUrls.length > 0) {
                    // The modulo wraps the carousel, so with 4 images index 3 advances to 0; with
                    // no images the runnable does not repost and the loop stops after its first
                    // run.
                    currentImageIndex = (currentImageIndex + 1) % scrollImageUrls.length;
                    viewPager.setCurrentItem(currentImageIndex, true);
                    autoScrollHandler.postDelayed(this, 3000); // 3秒切换一次
                    tvImageSize.setText((currentImageIndex + 1) + "/" + scrollImageUrls.length);
                }
            }
        };
        // The first automatic step fires three seconds after the data arrives.
        autoScrollHandler.postDelayed(autoScrollRunnable, 3000);

        // 显示所有SKU中的最低售价
        long skuDiamond = 0L;
        for (SkuList s : commodityDetailBean.getSkuList()) {
            // 0 marks no price found yet, so the first SKU always sets it: prices 300, 150, 200
            // give 300, then 150, then 150 kept. An empty SKU array leaves the text at 0.
            if (skuDiamond == 0L || s.getSaleDiamond() < skuDiamond) {
                skuDiamond = s.getSaleDiamond();
            }
        }
        tvPrice.setText(skuDiamond + "钻石");
        tvDec.setText(commodityDetailBean.getProductName());
    }
}

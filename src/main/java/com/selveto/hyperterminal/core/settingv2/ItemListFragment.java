/*
 * Main settings list screen. It reads SettingItem entries from its arguments, shows them in a
 * RecyclerView and passes taps to a listener taken from the parent fragment or the host. On
 * screens whose longer side is at least 500dp, and when the bundled raw video has content, it also
 * shows a rounded video panel. A background thread reads the video's first frame and aspect ratio
 * to size the panel, and a MediaPlayer draws into the texture view once its surface exists. Taps
 * toggle play and pause, pausing or hiding the fragment pauses and rewinds, and the player is
 * released when the surface or the view is destroyed. Back from the header button or the back key
 * either finishes the settings activity or pops the activity's fragment back stack.
 */
package com.selveto.hyperterminal.core.settingv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.internal.ViewUtils;
import com.selveto.hyperterminal.core.HyperTerminalActivity;
import com.selveto.hyperterminal.core.wizard.SetupWizardActivity;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentItemListBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 主页面列表
 */
public class ItemListFragment extends BaseSubFragment<FragmentItemListBinding> {

    /**
     * Each instance keeps its own listener, and each onAttach overwrites it.
     */
    private OnItemSelectedListener listener;
    /**
     * The list from the arguments; the adapter keeps this same reference.
     */
    private List<SettingItem> items;

    private static final String KEY_ITEMS = "KEY_ITEMS";

    /**
     * Set true only in the prepared callback and false again when the player is released. It gates
     * every start, pause, stop and seek, because those calls need a prepared player.
     */
    private boolean isVideoPrepared = false;

    private MediaPlayer mediaPlayer;
    private Uri videoUri;
    /**
     * Width divided by height, for example 1920/1080 ≈ 1.78. It stays 1 until the background
     * metadata read succeeds.
     */
    private float videoRatio = 1f;

    public static ItemListFragment newInstance(List<SettingItem> items) {

        ItemListFragment fragment = new ItemListFragment();
        Bundle bundle = new Bundle();
        // Wraps the list in an ArrayList because the Bundle API takes that type; a null list
        // throws NullPointerException in the ArrayList constructor.
        bundle.putParcelableArrayList(KEY_ITEMS, new ArrayList<>(items));
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected FragmentItemListBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentItemListBinding.inflate(inflater, container, false);
    }

    @Override
    public int getTitleResId() {
        // Being nonzero, this makes the base class use the resource title and never call
        // getTitleText.
        return R.string.settings_fragment_title;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取传递过来的 items 数据
        if (getArguments() != null) {
            items = getArguments().getParcelableArrayList(KEY_ITEMS);
        } else {
            items = new ArrayList<>();
        }

        // 设置 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new MyAdapter(items));

        Context context = getContext();
        if (context != null) {
            boolean smallScreen = isSmallScreen(context);
            // An android.resource URI built from the package name and raw resource id; both the
            // metadata retriever and the player read the video through it.
            videoUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sample_video);

            boolean isExists = false;
            try (InputStream in = getContext().getResources().openRawResource(R.raw.sample_video)) {
                // A raw resource with more than 2 bytes available counts as present; anything
                // shorter, or a read error, hides the video panel.
                isExists = in.available() > 2;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // In this branch no player is created and no tap listener is set, so mediaPlayer stays
            // null.
            if (smallScreen || !isExists) {
                binding.videoContainer.setVisibility(View.GONE);
                binding.previewImageView.setVisibility(View.GONE);
            } else {
                binding.videoContainer.setClipToOutline(true);
                binding.videoContainer.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The 8dp radius is converted to pixels each time an outline is requested,
                        // and it is applied to the size of whichever view asks.
                        int radiusPx = (int) ViewUtils.dpToPx(requireContext(), 8);
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
                    }
                });

                // 同一个设置
                binding.videoView.setOutlineProvider(binding.videoContainer.getOutlineProvider());
                binding.videoView.setClipToOutline(true);

                // The preview image shows first and the video view stays hidden until the
                // background thread has read the frame and ratio.
                binding.videoView.setVisibility(View.GONE);
                binding.previewImageView.setVisibility(View.VISIBLE);

                loadVideoPreviewFrameAndRatio();
                // The player is created now, but it only gets a data source and starts preparing
                // when the texture view reports its surface.
                setupMediaPlayer();
                // setup onClick event
                binding.videoContainer.setOnClickListener(v -> {
                    // Taps before preparation finishes are ignored. The play icon is shown while
                    // paused and hidden while playing.
                    if (mediaPlayer != null && isVideoPrepared) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            binding.ivPlay.setVisibility(View.VISIBLE);
                        } else {
                            mediaPlayer.start();
                            binding.ivPlay.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        }
        // This replaces the click listener that BaseSubFragment put on the same button, so
        // handleBackPressed is not used for taps here. The layout must contain btn_back.
        ImageView btnBack = binding.getRoot().findViewById(R.id.btn_back);

        btnBack.setOnClickListener(v -> {
            // The top activity decides the action: if it is the settings activity, the host
            // activity finishes; otherwise one entry is popped from the activity's fragment back
            // stack.
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity instanceof HyperTerminalSettingActivity) {
                // 主页面,直接退出
                requireActivity().finish();
            } else {
                // 其他二三层页面
                FragmentManager childFragmentManager = requireActivity().getSupportFragmentManager();
                childFragmentManager.popBackStack();
            }
        });

        // The view must be focusable in touch mode and focused so that key events reach the
        // listener set below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();//获取焦点
        view.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of BACK is consumed and handled like the header back button;
            // key-ups and all other keys return false and go on to normal handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK://监听back返回键
                        Activity topActivity = ActivityUtils.getTopActivity();
                        if (topActivity instanceof HyperTerminalSettingActivity) {
                            // 主页面,直接退出
                            requireActivity().finish();
                        } else {
                            // 其他二三层页面
                            FragmentManager childFragmentManager = requireActivity().getSupportFragmentManager();
                            childFragmentManager.popBackStack();
                        }
                        return true;
                }
            return false;
        });
        TextView quickSetup = binding.getRoot().findViewById(R.id.btn_quick_config);
        // The quick setup button appears only when the top activity is HyperTerminalActivity, and
        // it opens the setup wizard.
        if (showQuickSetupButton()) {
            quickSetup.setVisibility(View.VISIBLE);
            quickSetup.setOnClickListener(s -> onQuickSetupClick());
        } else {
            quickSetup.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the preview image the container's width and a height from the ratio, measured just
     * before the next draw so the width is known. For example, width 720 with ratio 16/9 gives a
     * height of 405.
     */
    private void adjustPreviewImageHeight(FrameLayout videoContainer, ImageView previewImageView, float ratio) {
        videoContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it runs once; returning true lets the frame
                // draw.
                videoContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                int containerWidth = videoContainer.getWidth();
                int newHeight = (int) (containerWidth / ratio);

                ViewGroup.LayoutParams lp = previewImageView.getLayoutParams();
                lp.width = containerWidth;
                lp.height = newHeight;  // 设置根据视频比例计算的高度
                previewImageView.setLayoutParams(lp);
                return true;
            }
        });
    }

    /**
     * Caches the name TextView of one item_setting_card row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;


        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        List<SettingItem> items;

        MyAdapter(List<SettingItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_card, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // titleRes is used as a string resource id.
            holder.tvName.setText(items.get(position).titleRes);
            // The click uses the position bound here, but reads listener only when tapped, so a
            // listener replaced by a later onAttach is still used.
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemSelected(items.get(position));
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(SettingItem item);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // 优先使用父 fragment 作为监听者，其次使用宿主 context
        Fragment parent = getParentFragment();
        // The parent fragment is preferred. If neither the parent nor the context implements the
        // interface, the previous listener stays.
        if (parent instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) parent;
        } else if (context instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) context;
        }
    }

    /**
     * Runs on a new thread because reading metadata and decoding a frame can be slow. Any
     * exception is caught and only printed. That includes absent metadata, which makes parseInt
     * fail, so the preview image and the default ratio stay as they are. View changes are posted
     * back through the preview image view.
     */
    private void loadVideoPreviewFrameAndRatio() {
        new Thread(() -> {
            if (getContext() == null) return;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), videoUri);
                int videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                videoRatio = (float) videoWidth / (float) videoHeight;

                Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // The isAdded check guards against posting view work after the fragment has left
                // its host.
                if (frame != null && isAdded()) {
                    // 图片回到主线程
                    binding.previewImageView.post(() -> {
                        binding.previewImageView.setImageBitmap(frame);
                        binding.previewImageView.setClipToOutline(true);
                        binding.previewImageView.setOutlineProvider(binding.videoContainer.getOutlineProvider());
                        // 按照视频比例动态调整previewView大小
                        adjustPreviewImageHeight(binding.videoContainer, binding.previewImageView, videoRatio);
                        // The video view and its container are sized from the same ratio as the
                        // preview image, so switching views keeps the panel's shape.
                        binding.videoView.setVideoAspectRatio(videoRatio);
                        //  按照视频比例动态调整videoView大小
                        adjustVideoContainerHeight(binding.videoContainer, videoRatio);
                        Timber.d("GGG previewImageView H" + binding.previewImageView.getHeight());

                        // 隐藏图片，准备视频播放
                        binding.previewImageView.setVisibility(View.GONE);
                        binding.videoView.setVisibility(View.VISIBLE);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Release runs whether extraction succeeded or failed.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Changes only the container's height to width divided by ratio and keeps its width. For
     * example, width 1080 with ratio 1.5 gives 720.
     */
    private void adjustVideoContainerHeight(FrameLayout videoContainer, float videoRatio) {
        videoContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // A one-shot listener, like adjustPreviewImageHeight: it removes itself before
                // resizing.
                videoContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                int containerWidth = videoContainer.getWidth(); // 容器宽度
                ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();

                // 视频高度 = 宽度 / 比例(宽/高)
                int newHeight = (int) (containerWidth / videoRatio);
                lp.height = newHeight;
                Timber.d("GGG videoView H" + lp.height);

                videoContainer.setLayoutParams(lp);

                return true;
            }
        });
    }


    /**
     * Ties the MediaPlayer to the texture view's surface lifecycle. When the surface appears the
     * player is given its source, set to loop and prepared asynchronously. When the surface is
     * destroyed the player and the Surface wrapper are both released.
     */
    private void setupMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        binding.videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface videoSurface;

            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {

                try {
                    videoSurface = new Surface(surface);
                    mediaPlayer.setSurface(videoSurface);
                    mediaPlayer.setDataSource(requireContext(), videoUri);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepareAsync();
                    // After preparation, start then pause draws the first frame on screen but
                    // leaves the video paused until the user taps.
                    mediaPlayer.setOnPreparedListener(mp -> {
                        isVideoPrepared = true;
                        mediaPlayer.start();
                        // 预加载第一帧，但暂停在第一帧
                        mediaPlayer.pause();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // stop is called only after preparation, because stopping a player that is not yet
                // prepared is not a valid MediaPlayer state change; release alone is enough then.
                if (mediaPlayer != null) {
                    if (isVideoPrepared) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isVideoPrepared = false;
                }
                if (videoSurface != null) {
                    videoSurface.release();
                    videoSurface = null;
                }
                // Returning true tells TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
    }

    private void startPlayback() {
        if (mediaPlayer != null && isVideoPrepared) {
            mediaPlayer.start();
        }
    }

    /**
     * Compares the longer side of the current configuration, in dp, against 500. For example,
     * 480x800 gives 800 and is not small, while 320x480 gives 480 and is small.
     */
    private boolean isSmallScreen(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int screenW = config.screenWidthDp;
        int screenH = config.screenHeightDp;
        int minSide = Math.max(screenW, screenH);
        Timber.d("screenW" + screenW + " screenH" + screenH);

        // 屏幕较长边小于 500dp 视为小屏
        return minSide < 500;
    }

    /**
     * The player may already be null here if the texture surface was destroyed first; otherwise it
     * is stopped if prepared and then released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            if (isVideoPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            isVideoPrepared = false;
        }
    }

    // 重写基类方法
    @Override
    protected boolean getBackButtonVisible() {
        // Keeps the header back button visible, as the base default does.
        return true;
    }

    private boolean showQuickSetupButton() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof HyperTerminalActivity) {
            return true;
        } else {
            return false;
        }
    }

    private void onQuickSetupClick() {
        Intent intent = new Intent(requireContext(), SetupWizardActivity.class);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding through a fragment transaction pauses the video and rewinds it, just as onPause
        // does.
        if (hidden) {
            stopVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVideo();
    }

    /**
     * Pausing and seeking to 0 means the next tap plays from the start; a player that is not
     * prepared is left untouched.
     */
    private void stopVideo() {
       if (mediaPlayer != null && isVideoPrepared) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
    }
}

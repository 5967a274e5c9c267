/*
 * Decodes SVGA animations from app assets and shows them in an SVGAImageView. loadFateButton picks
 * the asset from the account's free chat count, while loadSvga takes the asset name. Decoding is
 * asynchronous, so the view is filled in the completion callback.
 */
package com.branolio.yuechat.common.svga;

import android.content.Context;

import com.teldario.common.base.BaseApplication;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.LogUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class SvgaLoader {

    public static   void loadFateButton(Context context, final SVGAImageView imageView){

        int freeChatChance = AccountHelper.getInstance().getFreeChatChance();
        String svgaName = "bg_fate_button_free_no.svga";
            // A count of 0, or any value other than 1 or 2 (for example 3 or -1), gives the "no"
            // asset. 1 gives "one" and 2 gives "two".
            switch (freeChatChance){
                case 0:
                    svgaName = "bg_fate_button_free_no.svga";
                    break;
                case 1:
                    svgaName = "bg_fate_button_free_one.svga";
                    break;
                case 2:
                    svgaName = "bg_fate_button_free_two.svga";
                    break;
                default:
                    svgaName = "bg_fate_button_free_no.svga";
                    break;

            }
            // Uses the caller's context, whereas loadSvga uses the application instance.
            new SVGAParser(context).decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    // With a null view the parsed animation is simply dropped.
                    if (imageView != null) {
                        imageView.setVideoItem(videoItem);//设置要显示的svga文件
                        imageView.stepToFrame(0, true);//准备工作完成后开始播放，因为只有播放成功后才能拿到videoItem数据，因为这部分是异步实现的，所以只能这样
                    }
                    LogUtils.error("加在失败1");
                }

                @Override
                public void onError() {
                    // A parse failure is only logged, and the view keeps whatever it showed
                    // before.
                    LogUtils.error("加在失败");
                }
            });
        }


    /**
     * Needs no Context argument, because the parser is built from BaseApplication.getInstance().
     */
    public static void loadSvga(final SVGAImageView imageView, String svgaName) {
        SVGAParser parser = new SVGAParser(BaseApplication.getInstance());
        parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                if (imageView != null) {
                    imageView.setVideoItem(videoItem);//设置要显示的svga文件
                    imageView.stepToFrame(0, true);//准备工作完成后开始播放，因为只有播放成功后才能拿到videoItem数据，因为这部分是异步实现的，所以只能这样
                }
                LogUtils.error("加在失败1");
            }

            @Override
            public void onError() {
                LogUtils.error("加在失败");
            }
        });



    }
        }

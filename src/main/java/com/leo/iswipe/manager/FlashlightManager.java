/*
 * Drives the camera flash in torch mode as a flashlight. A lazily created singleton works on
 * static camera state, which toggle and stopTorch change under the instance lock. Turning on opens
 * the camera, saves its flash mode and starts a preview. Turning off switches the flash off and
 * releases the camera, restoring the saved mode.
 */
package com.leo.iswipe.manager;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

/**
 * 手电筒管理类
 * <p/>
 * 关于FlashlightManager
 * 1.通过相机闪光灯的torch模式实现手电筒.
 * 2.公开函数
 *   getInstance 获取FlashlightManager单个实例
 *   isTorchOn   手电筒是否打开
 * synchronized  toggle     根据打开标志打开或关闭手电筒
 * synchronized  stopTorch  关闭手电并调用资源释放的releaseCamera()方法
 * <p/>
 * 3.private函数，调用权限是在类自身以内
 * openCamera       打开照相
 * releaseCamera    释放资源
 * startTorch()     打开照相并开启torch模式
 */

public final class FlashlightManager
{
    private static FlashlightManager instance;
    private static Camera            camera     = null; //	Camera 此类代表了物理相机设备、 单个后置摄像头或单个前置摄像头
    private static Camera.Parameters parameters;             //相机参数
    /**
     * Because this is static, a mode saved by an earlier open stays until the next successful open
     * replaces it.
     */
    private static String            flashMode  = null;  //打开相机前的闪光模式
    private static boolean           torchOn    = false;   //手电筒是否打开标志

    /**
     * The camera is given this off-screen texture, so startPreview has a target without any
     * visible view.
     */
    private SurfaceTexture surfaceTexture = new SurfaceTexture(0);  //用作相机预览目标的离屏纹理

    private FlashlightManager()
    {

    }

    //获取FlashlightManager单个实例
    public static FlashlightManager getInstance()
    {
        // The check and the assignment are not under a lock, so callers are expected to reach this
        // from one thread.
        if (null == instance)
        {
            instance = new FlashlightManager();
        }
        return instance;
    }

    //返回手电筒是否打开
    public static boolean isTorchOn()
    {
        return torchOn;
    }

    //打开照相机
    private synchronized void openCamera()
    {
        try
        {
            // If open or setPreviewTexture throws, releaseCamera cleans up, and camera may be left
            // null for the check below.
            camera = Camera.open();
            camera.setPreviewTexture(surfaceTexture);
        }
        catch (Exception e)
        {
            releaseCamera();//失败则关闭摄像头。
        }
        if (null != camera)
        {
            parameters = camera.getParameters(); //关联
            // The mode is read before startTorch changes it to torch, so releaseCamera can restore
            // what the device had.
            flashMode = parameters.getFlashMode(); //返回照相的闪光模式
        }
        if (null == flashMode)
        {
            // With no camera, or no reported mode, the mode to restore falls back to off.
            flashMode = "off";
        }
    }

    //释放资源
    private synchronized void releaseCamera()
    {
        try
        {
            if (null != camera)
            {
                try
                {
                    parameters.setFlashMode(flashMode);//恢复原来的闪光模式
                    camera.setParameters(parameters);//设置关联参数 Camera.Parameters
                }
                finally
                {
                    // In the finally block, the camera is released and the flags reset even when
                    // restoring the flash mode throws.
                    camera.release();//摄像头释放
                    camera = null;
                    torchOn = false;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private synchronized void startTorch()
    {
        try
        {
            // The camera is opened only on first use or after a release. If it stays null, nothing
            // is changed and torchOn stays false.
            if (null == camera)
            {
                openCamera();
            }
            if (null != camera)
            {
                parameters.setFlashMode("torch");
                camera.setParameters(parameters);
                camera.startPreview();
                // The flag is set only after every camera call above has succeeded.
                torchOn = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void toggle()
    {
        try
        {
            if (torchOn)
            {
                // Both branches depend only on torchOn, so a failed start leaves the flag false
                // and the next toggle tries to start again.
                stopTorch();
            }
            else if (!torchOn)
            {
                startTorch();
            }
        }
        catch (RuntimeException runtimeexception)
        {
            runtimeexception.printStackTrace();
        }
    }

    public synchronized void stopTorch()
    {
        try
        {
            if (null != camera)//相机已打开时
            {
                camera.stopPreview();
                parameters.setFlashMode("off");
                camera.setParameters(parameters);
                torchOn = false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The release runs even when stopping the preview throws, so the camera is never held
        // after a stop.
        releaseCamera();
    }
}

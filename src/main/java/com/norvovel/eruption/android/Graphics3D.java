/*
 * Wraps a native 3D rendering context in one shared Java instance tied to a single GLSurfaceView.
 * Drawing, camera, light, viewport and render-target calls go to a native method along with the
 * stored context handle, and most hand the returned status to Object3D.throwEx. getInstance
 * creates or reuses that instance. dispose releases the native side, on the view's thread when the
 * native layer reports a handler. Static EGL state set by setDefaultEgl backs the package-level
 * helpers that create pbuffer surfaces and switch the current surface. Rendering into a Bitmap
 * needs bindRenderTarget before drawing and releaseRenderTarget afterwards, which copies the
 * native pixels back into the Bitmap.
 */
package com.norvovel.eruption.android;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL11;

public final class Graphics3D {
  /**
   * The single shared instance handed out by getInstance; it is replaced when bound to another
   * view or when its native handle has become zero.
   */
  private static Graphics3D g_g3d=null;

  /**
   * EGL state shared by all static surface helpers; setDefaultEgl must run before surfaceCreate,
   * surfaceDestroy or either surfaceChange method, because they all dereference mEgl.
   */
  private static EGL10 mEgl;
  private static EGLDisplay eglDefaultDisplay;
  private static EGLContext eglDefaultContext;
  private static EGLSurface eglDefaultSurface;
  /**
   * Holds the one config chosen by setDefaultEgl, used for every pbuffer surface; wkValue only
   * receives the count of matching configs.
   */
  private static EGLConfig[] eglDefaultConfig = new EGLConfig[1];
  private static int[] wkValue = new int[1];
  // pbuffer 生成用属性 (幅・高さは surfaceCreate で設定する)
  private static int[] attribList = {EGL10.EGL_WIDTH, 0, EGL10.EGL_HEIGHT, 0, EGL10.EGL_NONE};

  /**
   * Native context handle; zero means not created or already disposed, and getNtvPointer rejects
   * it.
   */
  private             int ptr = 0;
  private GLSurfaceView surface = null;
  /**
   * Last stereo state applied through setStereoHard; each native stereo result is compared with it
   * so the hardware is switched only when the state changes.
   */
  private             int stereoState=0;
  /**
   * Fixed at construction from Eruption.useDirectBuffer; it picks which of the two paths
   * bindRenderTarget(Bitmap) and releaseRenderTarget take.
   */
  private boolean useDirectBuffer=false;
  /**
   * True from bindRenderTarget(Bitmap) until the next releaseRenderTarget, which copies pixels
   * back into the Bitmap only while this is set.
   */
  private boolean targetBmpOn=false;
  /**
   * The Bitmap whose buffer is cached; bindRenderTarget compares against it by identity to decide
   * whether to reallocate.
   */
  private Bitmap targetBitmap=null;
  /**
   * Image handle returned by NtvBindRenderTarget_i on the array path, handed back to
   * NtvReleaseRenderTarget when the bitmap is released.
   */
  private int targetPtr=0;
  private ByteBuffer targetBuffer=null; // imageArray or db

  public static final int MCE_RENDERING_MODE_NORMAL = 0x00000000;
  public static final int MCE_RENDERING_MODE_STEREO_2 = 0x00000001;

  public static final int MCE_CONTEXT_TYPE_ES1 = 0x00000000;

  private final static int STEREOHD_ID_USE_HANDLER = 0;

  public static final int MCE_EXT_TEXTURE_FORMAT_NONE = 0x00000000;
  public static final int MCE_EXT_TEXTURE_FORMAT_ATITC = 0x00000001;
  public static final int MCE_EXT_TEXTURE_FORMAT_PVRTC = 0x00000002;

  /*   Graphics3D.clear() 用 */
  public static final int MCE_CLEAR_DEPTH = 0x0001;
  public static final int MCE_CLEAR_COLOR = 0x0002;

  public static final int MCE_PROPERTIES_FALSE = 0;
  public static final int MCE_PROPERTIES_TRUE  = 1;

  public static final int MCE_PROPERTIES_MAX_VIEWPORT_WIDTH  =  0x0001;
  public static final int MCE_PROPERTIES_MAX_VIEWPORT_HEIGHT =  0x0002;
  public static final int MCE_PROPERTIES_MAX_LIGHT_NUM       =  0x0003;
  public static final int MCE_PROPERTIES_MAX_TEXTURE_SIZE    =  0x0004;
  public static final int MCE_PROPERTIES_MAX_TEXTURE_UNITS   =  0x0005;
  public static final int MCE_PROPERTIES_MAX_PALETTE_MATRIX  =  0x0006;
  public static final int MCE_PROPERTIES_MAX_VERTEX_UNITS    =  0x0007;
  public static final int MCE_PROPERTIES_EXT_TEXTURE_FORMATS =  0x0009;
  public static final int MCE_PROPERTIES_RENDER_TEXTURE      =  0x000a;

  /*   Graphics3D.purgeGLObject() 用 */
  public static final int MCE_RESOURCE_TYPE_ALL = 0x0000;
  public static final int MCE_RESOURCE_TYPE_TEXTURE = 0x0001;
  public static final int MCE_RESOURCE_TYPE_BUFFER_OBJECT = 0x0002;

  public static final int MCE_CAMERA_SORT  = 0x0001;
  /**
   * 視錐台カリング
   */
  public static final int MCE_FRUSTUM_CULLING = 0x0002;
  /**
   * ライトの数
   */
  public static final int MCE_MAX_LIGHT = 8;

  public static final int MCE_FRUSTUM_CULLING_INDEXBUFFER_GS = 0x00000004;
  public static final int MCE_FRUSTUM_CULLING_FIGURE_GS = 0x00000008;

  /**
   * Debug Print
   * 標準出力へGraphics3Dの内部関数をデバッグ表示することを意味する。
   */
  public static final int MCE_SHOW_DEBUG_GS     = 0x40000000;

  /**
   * Show All Debug Print
   * Graphics3Dの内部関数をデバッグ表示することを意味する。
   */
  public static final int MCE_SHOW_DEBUG_ALL_GS = 0x80000000;

  /**
   * Records the display, context and window surface that surfaceChangeDefault later restores, then
   * picks the first EGL config matching the given attribute list for pbuffer creation. The result
   * reports only whether the last EGL call left EGL_SUCCESS, so false means eglChooseConfig failed
   * and eglDefaultConfig[0] may not be usable.
   */
  public final static boolean setDefaultEgl(EGLDisplay display, EGLContext context, EGLSurface s, int[] config){
    mEgl=(EGL10)EGLContext.getEGL();
    eglDefaultDisplay=display;
    eglDefaultContext=context;
    eglDefaultSurface=s;
    mEgl.eglChooseConfig(eglDefaultDisplay,config,eglDefaultConfig,1,wkValue);
    return mEgl.eglGetError()==EGL10.EGL_SUCCESS;
  }

  final static EGLSurface surfaceCreate(int width,int height){
    // Width and height are written into the shared attribute array in place, so each call
    // overwrites the size left by the previous one; surfaceCreate(512,256) sends EGL_WIDTH 512 and
    // EGL_HEIGHT 256.
    attribList[1]=width;
    attribList[3]=height;
    EGLSurface s=mEgl.eglCreatePbufferSurface(eglDefaultDisplay,eglDefaultConfig[0],attribList);
    // The error is read right after creation, so a failed pbuffer is reported as null and callers
    // must check for null before use.
    return (mEgl.eglGetError()!=EGL10.EGL_SUCCESS) ? null : s;
  }

  final static void surfaceDestroy(EGLSurface s){
    mEgl.eglDestroySurface(eglDefaultDisplay,s);
  }

  final static void surfaceChange(EGLSurface s){
    // Binds the pbuffer as both draw and read surface with the default context; rendering stays on
    // it until surfaceChangeDefault switches back to the window surface.
    mEgl.eglMakeCurrent(eglDefaultDisplay,s,s,eglDefaultContext);
  }

  final static void surfaceChangeDefault(){
    mEgl.eglMakeCurrent(eglDefaultDisplay,eglDefaultSurface,eglDefaultSurface,eglDefaultContext);
  }

  /**
   * Graphics3D インスタンスを取得する
   *
   * @param s [in] 描画先の GLSurfaceView
   *
   * @return Graphics3D インスタンス
   */
  public final static Graphics3D getInstance(GLSurfaceView s){
    // A null view is handed to Object3D.throwEx before any shared state is read or changed.
    if(s==null) Object3D.throwEx(2);

    int sp=0;
    if(g_g3d!=null){
      // Views are compared by identity; after dispose here ptr is zero, so the pointer lookup
      // below should leave sp at 0 and a new instance is built for the new view.
      if(g_g3d.surface!=s){
        //別のViewでの同時使用に未対応なのでdisposeし直す
        g_g3d.dispose();
      }
      // If getNtvPointer throws IllegalStateException, sp keeps its initial 0 and the check below
      // creates a fresh instance.
      try{
        sp=g_g3d.getNtvPointer();
      }catch(java.lang.IllegalStateException ex){
        //dispose後
      }
    }

    if((g_g3d==null)||(sp==0)){
      // The context size is taken from the view at this moment; this class sets it only here, so a
      // later resize of the view is not forwarded.
      g_g3d = new Graphics3D(s.getWidth(),s.getHeight(),s);
    }else{
      // A live instance is reused for the same view, and only the stereo reduce factor is
      // re-applied on the native side.
      NtvSetStereoReduceFactorHard(sp);
    }
    return g_g3d;
  }

  public final void dispose(){
    // The zero check turns repeated dispose calls, including the one from finalize, into no-ops
    // after the first.
    if (ptr != 0) {
      // The native reference is dropped first; the later finalize step needs only the view, so it
      // can run now or later from the posted Runnable.
      Object3D.NtvUnref(ptr);
      int id=NtvGetStereoHardInfo(STEREOHD_ID_USE_HANDLER);
      //ハンドラ使用時はSurfaceにpostして解放する
      if(id>0){
        surface.post(new Runnable(){
          public void run(){
            NtvFinalize(surface);
          }
        });
      }else{
        NtvFinalize(surface);
      }
      // ptr is cleared immediately even when NtvFinalize is only posted, so further calls on this
      // instance fail in getNtvPointer and getInstance builds a new one.
      ptr=0;
    }
  }

  /**
   * Runs dispose when the instance is collected without an explicit dispose; the finally keeps the
   * superclass finalizer running even if dispose throws.
   */
  protected void finalize() throws Throwable {
    try {
      dispose();
    } finally {
      super.finalize();
    }
  }

  /**
   * Every native call that takes the context handle gets it through here, so use after dispose is
   * caught in Java by Object3D.throwEx(4) before reaching native code.
   */
  final int getNtvPointer() {
    if(ptr==0){
      Object3D.throwEx(4);
    }
    return ptr;
  }

  private Graphics3D(int width,int height,GLSurfaceView s){
    // The value from NtvCreate goes through Object3D.throwEx before it is stored as the handle,
    // the same check applied to native status codes.
    int p = NtvCreate();
    Object3D.throwEx(p);
    NtvSetContextSize(p,width,height);
    this.ptr=p;
    this.surface=s;
    // Read once; the render-target path chosen here stays fixed for the life of this instance.
    useDirectBuffer=Eruption.useDirectBuffer();
  }

  /**
   * The native value is returned as is, without the throwEx check that the setters apply.
   */
  public final int getProperties(int propertyID) {
    return NtvGetProperties(getNtvPointer(),propertyID);
  }

  public final void purgeGLobject(int resourceType){
    Object3D.throwEx(NtvPurgeGLobject(getNtvPointer(),resourceType));
  }
  
  public final void syncContext(){
    Object3D.throwEx(NtvSyncContext(getNtvPointer()));
  }

  public final void clear(int bufferType,int color){
    Object3D.throwEx(NtvClear(getNtvPointer(),bufferType,color));
  }

  public final void setViewport(int left, int top, int width, int height){
    Object3D.throwEx(NtvSetViewport(getNtvPointer(),left,top,width,height));
  }
  
  public final void setViewport2D(int left, int top, int width, int height){
    Object3D.throwEx(NtvSetViewport2D(getNtvPointer(),left,top,width,height));
  }

  public final void setClip(int left, int top, int width, int height){
    Object3D.throwEx(NtvSetClip(getNtvPointer(),left,top,width,height));
  }
  
  /* 外部立体視再生用カメラパラメータの設定 */
  public final void setStereoCameraParam(float horizontalPD, float focus){
    int ret;
    // When stereo hardware is disabled the call does nothing at all, not even the
    // disposed-instance check.
    if(Eruption.isEnabledStereoHard()){
      // Eruption.ex is a shared out-parameter: it is cleared first so a stale code from an earlier
      // call is not rethrown, then the native call writes its error code into element 0.
      Eruption.ex[0]=0;
      ret=NtvSetStereoCameraParam(getNtvPointer(),horizontalPD,focus,surface,Eruption.ex);
      Object3D.throwEx(Eruption.ex[0]);
      // The native return value is the resulting stereo state; the hardware is switched only when
      // it differs from the last state applied.
      if(ret!=stereoState) setStereoHard(ret);
    }
  }
  /* 外部立体視再生用カメラパラメータの設定 */
  public final void setStereoCameraParam2(float roundTerminalHeight, float focus){
    int ret;
    if(Eruption.isEnabledStereoHard()){
      Eruption.ex[0]=0;
      ret=NtvSetStereoCameraParam2(getNtvPointer(),roundTerminalHeight,focus,surface,Eruption.ex);
      Object3D.throwEx(Eruption.ex[0]);
      // Same state comparison as setStereoCameraParam, so an unchanged state causes no hardware
      // switch.
      if(ret!=stereoState) setStereoHard(ret);
    }
  }
  /* 立体視再生用大きさ縮小（拡大）係数の設定 */
  public final void setStereoReduceFactor(float rf){
    int ret;
    if(Eruption.isEnabledStereoHard()){
      Eruption.ex[0]=0;
      ret=NtvSetStereoReduceFactor(getNtvPointer(),rf,surface,Eruption.ex);
      Object3D.throwEx(Eruption.ex[0]);
      // Same pattern: error code through Eruption.ex, then a switch only when the returned state
      // is new.
      if(ret!=stereoState) setStereoHard(ret);
    }
  }
  /**
   * state is declared final so the posted Runnable can capture it.
   */
  private final void setStereoHard(final int state){
    int id=NtvGetStereoHardInfo(STEREOHD_ID_USE_HANDLER);
    //ハンドラ使用時はSurfaceにpostして切り替える
    if(id>0){
      surface.post(new Runnable(){
        @Override public void run(){
          NtvSetStereoHard(surface,state);
        }
      });
    }else{
      NtvSetStereoHard(surface,state);
    }
    // stereoState changes at once even when the switch is only posted, so a repeat call before the
    // Runnable runs compares against the new value and skips a duplicate switch.
    stereoState=state;
  }
  /* 立体視再生用大きさ縮小係数を取得する */
  public final float getStereoReduceFactor(){
    return NtvGetStereoReduceFactor(getNtvPointer());
  }
  /* カメラバーのジョイント角度から演算される縮小係数を取得する */
  public final float getStereoReduceFactorFromInstrument(){
    return NtvGetStereoReduceFactorFromInstrument(getNtvPointer());
  }
  /* 立体視モードを取得する */
  public final int getRenderingMode(){
    return NtvGetRenderingMode(getNtvPointer());
  }

  public final void setCamera(Camera cam, Transform vTransform){
    int cp=0;
    // A null camera is passed on as handle 0; the other object arguments in this class are
    // converted the same way.
    if(cam!=null) cp=cam.getNtvPointer();
    Object3D.throwEx(NtvSetCamera(getNtvPointer(),cp,vTransform));
  }
  
  public final void setCamera(Camera cam,
                              Vector3D ptPosition,
                              Vector3D ptTarget,
                              Vector3D ptUp){
    int cp=0;
    if(cam!=null) cp=cam.getNtvPointer();
    Object3D.throwEx(NtvSetCamera_at(getNtvPointer(),cp,ptPosition,ptTarget,ptUp));
  }
  
  public final void getProjectedPoint(Vector3D in,Vector3D out){
    Object3D.throwEx(NtvGetProjectedPoint(getNtvPointer(),in,out));
  }
  
  public final void getProjectedPointRev(Camera cam,Vector3D in,Vector3D out){
    int cp=0;
    if(cam!=null) cp=cam.getNtvPointer();
    // Unlike getProjectedPoint, this one takes an explicit camera, with null becoming handle 0.
    Object3D.throwEx(NtvGetProjectedPointRev(getNtvPointer(),cp,in,out));
  }
  
  public final void setLight(int lightIndex,Light light,Transform vTransform){
    int lp=0;
    if(light!=null) lp=light.getNtvPointer();
    // lightIndex is not range-checked against MCE_MAX_LIGHT here; it reaches the native side
    // unchanged.
    Object3D.throwEx(NtvSetLight(getNtvPointer(),lightIndex,lp,vTransform));
  }

  public final int getLightNum(){
    return NtvGetLightNum(getNtvPointer());
  }

  public final void setProjectorTransform(
                        int lightIndex,
                        Transform vTransform){
    Object3D.throwEx(NtvSetProjectorTransform(getNtvPointer(),lightIndex,vTransform));
  }

  public final void bindRenderTarget(Texture renderTarget){
    int tp=0;
    if(renderTarget!=null) tp=renderTarget.getNtvPointer();
    Object3D.throwEx(NtvBindRenderTarget(getNtvPointer(),tp));
  }

  public final void bindRenderTarget(Bitmap image2D){
    // Local codes for the native format argument; a Bitmap config other than the four mapped below
    // is sent as 0.
    final int
                MCE_TEXTURE_FORMAT_RGBA8888    = 2,
                MCE_TEXTURE_FORMAT_RGB565      = 3,
                MCE_TEXTURE_FORMAT_RGBA4444    = 5,
                MCE_TEXTURE_FORMAT_ALPHA8      = 7;
    
    int format;
    // image2D must not be null, since getConfig and the size reads dereference it.
    Bitmap.Config fmt=image2D.getConfig();
    if(fmt==Bitmap.Config.ALPHA_8){
      format=MCE_TEXTURE_FORMAT_ALPHA8;
    }else if(fmt==Bitmap.Config.ARGB_4444){
      format=MCE_TEXTURE_FORMAT_RGBA4444;
    }else if(fmt==Bitmap.Config.ARGB_8888){
      format=MCE_TEXTURE_FORMAT_RGBA8888;
    }else if(fmt==Bitmap.Config.RGB_565){
      format=MCE_TEXTURE_FORMAT_RGB565;
    }else{
      format=0;
    }

    // Both paths size the buffer as rowBytes times height; a 256x128 ARGB_8888 bitmap with 1024
    // row bytes gets 131072 bytes. The buffer is kept while the same Bitmap object is bound again.
    if(useDirectBuffer){
      // Identity comparison, so a different Bitmap object of the same size still gets a new
      // buffer.
      if(targetBitmap!=image2D){
        targetBuffer=ByteBuffer.allocateDirect(image2D.getRowBytes()*image2D.getHeight());
        targetBitmap=image2D;
      }
      int ret=NtvBindRenderTarget_i_db(getNtvPointer(),format,image2D.getWidth(),
                                       image2D.getHeight(),targetBuffer);
      // Any nonzero result counts as an error; the cached bitmap and buffer are dropped so the
      // next bind reallocates.
      if(ret!=0){
        targetBuffer=null;
        targetBitmap=null;
      }
      Object3D.throwEx(ret);
     }else{
      if(targetBitmap!=image2D){
        targetBuffer=ByteBuffer.allocate(image2D.getRowBytes()*image2D.getHeight());
        targetBitmap=image2D;
      }
      byte imageArray[] = targetBuffer.array();

      int ret=NtvBindRenderTarget_i(getNtvPointer(),format,image2D.getWidth(),
                                    image2D.getHeight(),imageArray);
      // On this path the return value carries two meanings: values below ERP_EXS_LENGTH are error
      // codes, and anything else is the native image handle saved in targetPtr.
      if(ret<Object3D.ERP_EXS_LENGTH){
        // errorCode
        targetBuffer=null;
        targetBitmap=null;
        Object3D.throwEx(ret);
      }
      targetPtr=ret; //e_imgPtr
    }
    // Marks a bitmap as bound so that the next releaseRenderTarget copies the rendered pixels into
    // it.
    targetBmpOn=true;
  }
  
  public final void releaseRenderTarget(){
    int e;
    // The direct-buffer release always calls native code, whether the bound target was a Bitmap or
    // a Texture.
    if(useDirectBuffer){
      e= NtvReleaseRenderTarget_db(getNtvPointer());
      if(targetBmpOn){
        // Pixels are copied only on a zero result, so the Bitmap keeps its previous contents if
        // the release failed.
        if(e==0){
          // rewind resets the position to 0, because copyPixelsFromBuffer reads from the buffer's
          // current position.
          targetBuffer.rewind();
          targetBitmap.copyPixelsFromBuffer(targetBuffer);
        }
        // The flag is cleared whether or not the copy happened, so a later release does not copy
        // stale data again.
        targetBmpOn=false;
      }
    }else{
      if(targetBmpOn){
        byte imageArray[] = targetBuffer.array();
        e= NtvReleaseRenderTarget(getNtvPointer(),imageArray,targetPtr);
        if(e==0){
          targetBuffer.rewind();
          targetBitmap.copyPixelsFromBuffer(targetBuffer);
        }
        targetBmpOn=false;
      }else{
        // With no bitmap bound, for example after binding a Texture, the native release receives a
        // null array and handle 0.
        e= NtvReleaseRenderTarget(getNtvPointer(),null,0);
      }
    }
    
    // The error is raised only after the bound flag is cleared, so an exception here still leaves
    // the instance ready for a new bind.
    Object3D.throwEx(e);
  }

  public final void drawRect(short x,
                             short y,
                             short width, 
                             short height,
                             float  roundTerminalHeight,
                             int    color,
                             Appearance appearance,
                             RegionF[] boundarys){
    int app=0;
    // A null appearance becomes handle 0, and boundarys is passed as an Object array without
    // conversion.
    if(appearance!=null) app=appearance.getNtvPointer();
    Object3D.throwEx(NtvDrawRect(getNtvPointer(),x,y,width,height,roundTerminalHeight,color,app,boundarys));
  }
                         
  public final void drawVertexBuffer(VertexBuffer vb, IndexBuffer ib,Transform vTransform){
    int vp=0;
    int ip=0;
    if(vb!=null) vp=vb.getNtvPointer();
    // Either buffer may be null and is then sent as handle 0.
    if(ib!=null) ip=ib.getNtvPointer();
    Object3D.throwEx(NtvDrawVertexBuffer(getNtvPointer(),vp,ip,vTransform));
  }

  public final void addDrawQueueVertexBuffer(VertexBuffer vb, IndexBuffer ib, Transform vTransform){
    int vp=0;
    int ip=0;
    if(vb!=null) vp=vb.getNtvPointer();
    if(ib!=null) ip=ib.getNtvPointer();
    Object3D.throwEx(NtvAddDrawQueueVertexBuffer(getNtvPointer(),vp,ip,vTransform));
  }
                                            
  public final void drawFigure(Figure figure,Transform vTransform,int effectTransformId){
    int fp=0;
    if(figure!=null) fp=figure.getNtvPointer();
    Object3D.throwEx(NtvDrawFigure(getNtvPointer(),fp,vTransform,effectTransformId));
  }

  /**
   * Unlike drawFigure, the queued variant carries no effect transform id.
   */
  public final void addDrawQueueFigure(Figure figure,Transform vTransform){
    int fp=0;
    if(figure!=null) fp=figure.getNtvPointer();
    Object3D.throwEx(NtvAddDrawQueueFigure(getNtvPointer(),fp,vTransform));
  }
                                            
  public final void drawEffectSource(EffectSource es,Transform vTransform){
    int ep=0;
    if(es!=null) ep=es.getNtvPointer();
    Object3D.throwEx(NtvDrawEffectSource(getNtvPointer(),ep,vTransform));
  }

  public final void addDrawQueueEffectSource(EffectSource es, Transform vTransform){
    int ep=0;
    if(es!=null) ep=es.getNtvPointer();
    Object3D.throwEx(NtvAddDrawQueueEffectSource(getNtvPointer(),ep,vTransform));
  }
                                            
  public final void flushDrawQueue(int option){
    Object3D.throwEx(NtvFlushDrawQueue(getNtvPointer(),option));
  }

  public final void flush(){
    Object3D.throwEx(NtvFlush(getNtvPointer()));
  }

  public final void finish(){
    Object3D.throwEx(NtvFinish(getNtvPointer()));
  }
  
  public final void resetDrawQueue(){
    // No status is checked because the native method returns nothing, while resetDrawQueueSize
    // does report an error code.
    NtvResetDrawQueue(getNtvPointer());
  }
  
  public final void resetDrawQueueSize(){
    Object3D.throwEx(NtvResetDrawQueueSize(getNtvPointer()));
  }

  public final void setAttribute(int mceAttribute){
    // Like resetDrawQueue, this setter has no status to check and cannot report a rejected
    // attribute value.
    NtvSetAttribute(getNtvPointer(), mceAttribute);
  }

  public final int  getAttribute(){
    return NtvGetAttribute(getNtvPointer());
  }

  // GL11 引数付き版 (gl は使用しない) -----------------------------
  public final void purgeGLobject(GL11 gl, int resourceType){
    purgeGLobject(resourceType);
  }
  public final void syncContext(GL11 gl){
    syncContext();
  }
  public final void clear(GL11 gl, int bufferType, int color){
    clear(bufferType,color);
  }
  public final void setViewport(GL11 gl, int left, int top, int width, int height){
    setViewport(left,top,width,height);
  }
  public final void setClip(GL11 gl, int left, int top, int width, int height){
    setClip(left,top,width,height);
  }
  public final void setLight(GL11 gl, int lightIndex, Light light, Transform vTransform){
    setLight(lightIndex,light,vTransform);
  }
  public final void bindRenderTarget(GL11 gl, Texture renderTarget){
    bindRenderTarget(renderTarget);
  }
  /**
   * Delegates directly, so the buffer caching and the required releaseRenderTarget pairing of the
   * Bitmap overload apply unchanged.
   */
  public final void bindRenderTarget(GL11 gl, Bitmap image2D){
    bindRenderTarget(image2D);
  }
  public final void releaseRenderTarget(GL11 gl){
    releaseRenderTarget();
  }
  public final void drawRect(GL11 gl, short x, short y, short width, short height,
                             float roundTerminalHeight, int color,
                             Appearance appearance, RegionF[] boundarys){
    drawRect(x,y,width,height,roundTerminalHeight,color,appearance,boundarys);
  }
  public final void drawVertexBuffer(GL11 gl, VertexBuffer vb, IndexBuffer ib, Transform vTransform){
    drawVertexBuffer(vb,ib,vTransform);
  }
  public final void addDrawQueueVertexBuffer(GL11 gl, VertexBuffer vb, IndexBuffer ib, Transform vTransform){
    addDrawQueueVertexBuffer(vb,ib,vTransform);
  }
  public final void drawFigure(GL11 gl, Figure figure, Transform vTransform, int effectTransformId){
    drawFigure(figure,vTransform,effectTransformId);
  }
  public final void addDrawQueueFigure(GL11 gl, Figure figure, Transform vTransform){
    addDrawQueueFigure(figure,vTransform);
  }
  public final void drawEffectSource(GL11 gl, EffectSource es, Transform vTransform){
    drawEffectSource(es,vTransform);
  }
  public final void addDrawQueueEffectSource(GL11 gl, EffectSource es, Transform vTransform){
    addDrawQueueEffectSource(es,vTransform);
  }
  public final void flushDrawQueue(GL11 gl, int option){
    flushDrawQueue(option);
  }
  public final void flush(GL11 gl){
    flush();
  }
  public final void finish(GL11 gl){
    finish();
  }
  public final void setAttribute(GL11 gl, int mceAttribute){
    setAttribute(mceAttribute);
  }
  // -----------------------------------------------------

  // stereo-------------------------------------------------------
  private final native static void NtvSetStereoHard(Object view,int mode);
  /**
   * Called with STEREOHD_ID_USE_HANDLER; a positive result makes dispose and setStereoHard post
   * their work to the view instead of calling directly.
   */
  private final native static int  NtvGetStereoHardInfo(int check);
  private final native static void NtvSetStereoReduceFactorHard(int p);
  
  /**
   * Element 0 of the int array receives an error code, while the return value is the resulting
   * stereo state compared against stereoState.
   */
  private final native static int  NtvSetStereoReduceFactor(int ptr,float rf,Object view,int[] excdeflt);
    private final native static int  NtvSetStereoCameraParam(int ptr, float horizontalPD, float focus,Object view,int[] excdeflt);
    private final native static int  NtvSetStereoCameraParam2(int ptr, float roundTerminalHeight, float focus,Object view,int[] excdeflt);

  private final native static float NtvGetStereoReduceFactor(int ptr);
  private final native static float NtvGetStereoReduceFactorFromInstrument(int ptr);
    private final native static int  NtvGetRenderingMode(int ptr);
  // end stereo---------------------------------------------------

  // MCEclass ---------------------------------------------------
  private final native static int  NtvCreate();
  /**
   * Takes only the view; by the time it runs, the context handle has already been unreferenced and
   * set to zero.
   */
  private final native static void NtvFinalize(Object view);

  private final native static int  NtvGetProperties(int ptr, int propertyID);
  private final native static int  NtvPurgeGLobject(int ptr,int resourceType);
  private final native static int  NtvSyncContext(int ptr);
  private final native static int  NtvClear(int    ptr, int bufferType,int color);
  private final native static int  NtvSetViewport(int ptr,
                                                  int left, int top, int width, int height);
  private final native static int  NtvSetViewport2D(int ptr,int left, int top, int width, int height);
  private final native static int  NtvSetClip(int ptr,
                                              int left, int top, int width, int height);

  private final native static int  NtvSetCamera(int    ptr, int pCamera, Object transform);
  private final native static int  NtvSetCamera_at(int ptr, int pCamera,
                                                   Object ptPosition,
                                                   Object ptTarget,
                                                   Object ptUp);
  private final native static int  NtvGetProjectedPoint(int ptr,Object in,Object out);
  private final native static int  NtvGetProjectedPointRev(int ptr,int pCamera,Object in,Object out);
  private final native static int  NtvSetLight(int    ptr,
                          int lightIndex, int pLight, Object transform);
  private final native static int  NtvGetLightNum(int ptr);
  private final native static int  NtvSetProjectorTransform(int   ptr,int lightIndex,
                                 Object transform);
  private final native static int  NtvBindRenderTarget(int ptr,int texture);
  
  /**
   * Returns either an error code below Object3D.ERP_EXS_LENGTH or an image handle that must come
   * back as e_ptr in NtvReleaseRenderTarget.
   */
  private final native static int  NtvBindRenderTarget_i(int    ptr, int format, int width, int height,
                                                         byte[]  imageArray);
  /**
   * db is the direct ByteBuffer whose contents are later copied into the Bitmap; the matching
   * release takes only the context handle.
   */
  private final native static int  NtvBindRenderTarget_i_db(int ptr, int format, int width, int height, Object db);
  private final native static int  NtvReleaseRenderTarget(int ptr,byte[] imageArray, int e_ptr);
  private final native static int  NtvReleaseRenderTarget_db(int ptr);


  private final native static int  NtvDrawRect(int ptr,
                                                short x, 
                                                short y, 
                                                short width, 
                                                short height, 
                                                float dropHeight, 
                                                int color,
                                                int appearance,
                                                Object[] boundary);

  private final native static int  NtvDrawVertexBuffer(int  ptr,
                                                        int vb,
                                                        int ib,
                                                        Object transform);
  private final native static int  NtvAddDrawQueueVertexBuffer(int  ptr,
                                                               int vb,
                                                               int ib,
                                                               Object transform);
  private final native static int  NtvDrawFigure(int  ptr,
                                                 int fig,
                                                 Object transform,
                                                 int effectTransformId);
  private final native static int  NtvAddDrawQueueFigure(int  ptr,
                                                         int fig,
                                                         Object transform);
  private final native static int  NtvDrawEffectSource(int  ptr,
                                                       int es,
                                                       Object transform);

  private final native static int  NtvAddDrawQueueEffectSource(int  ptr,
                                                               int es,
                                                               Object transform);
  private final native static int  NtvFlushDrawQueue(int ptr,int option);
  private final native static int  NtvFlush(int ptr);
  private final native static int  NtvFinish(int ptr);

  /**
   * Returns no status, so the constructor has no way to detect a failed size setup.
   */
  private final native static void NtvSetContextSize(int ptr, int width, int height);
  private final native static void NtvResetDrawQueue(int ptr);
  private final native static int  NtvResetDrawQueueSize(int ptr);

  private final native static void NtvSetAttribute(int ptr, int mceAttribute);
  private final native static int  NtvGetAttribute(int ptr);

}

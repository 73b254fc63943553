/*
 * Bridges the compressor's listener to an Rx emitter. Success swaps the task's file for the
 * compressed one and failure keeps the original; both emit the task once and then complete, so the
 * upload continues.
 */
package app.upload;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class CompressCallback implements OnCompressListener {
  final FileCompressor compressor;
  final FileCompressor.UploadTask task;
  final io.reactivex.ObservableEmitter emitter;

  CompressCallback(
      final FileCompressor compressor,
      final FileCompressor.UploadTask task,
      final io.reactivex.ObservableEmitter emitter) {
    this.compressor = compressor;
    this.task = task;
    this.emitter = emitter;
  }

  @Override
  public void onError(int index, Throwable e) {
    e.printStackTrace();
    emitter.onNext(task); // use original
    emitter.onComplete();
  }

  @Override
  public void onSuccess(int index, File file) {
    task.file = file;
    emitter.onNext(task);
    emitter.onComplete();
  }

  @Override
  public void onStart() {
  }
}

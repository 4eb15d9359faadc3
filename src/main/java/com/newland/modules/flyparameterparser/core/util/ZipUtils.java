/*
 * Builds zip archives from files, folders or a map of slash-separated paths to streams, and
 * extracts archives into a folder. The map form first builds an in-memory tree of Directory and
 * FileEntry nodes, flattens it parent-first, then writes each node through the private stream
 * writer. The File forms walk folders recursively and feed the same writer. Extraction creates all
 * folder entries before writing file entries, and rejects any entry whose canonical path falls
 * outside the target folder.
 */
package com.newland.modules.flyparameterparser.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * zip工具类.
 */
public class ZipUtils {
	
	/**
	 * 将ZipFile中的entry拷贝至指定的位置.
	 * @param src 压缩文件.
	 * @param entry 压缩文件中的一个对象.
	 * @param tgtFile 目标位置.
	 * @throws IOException 压缩文件或者目标位置不可访问.
	 */
	public static void copyEntryTo(ZipFile src, ZipEntry entry, String tgtFile) throws IOException {
		
		// Reads the whole entry into a byte array before writing, so memory use grows with the
		// entry's uncompressed size; the entry stream is closed even if the write fails.
		File f = new File(tgtFile);
		InputStream is = src.getInputStream(entry);
		try {
			byte[] bs = IOUtils.toByteArray(is);
			FileUtils.writeByteArrayToFile(f, bs);
		} finally {
			IOUtils.closeQuietly(is);
		}

	}
	
	/**
	 * 将ZipFile中的entry拷贝至指定的位置.
	 * @param src 压缩文件.
	 * @param entry 压缩文件中的一个对象.
	 * @param tgtFile 目标位置文件.
	 * @throws IOException 压缩文件或者目标位置不可访问.
	 */
	public static void copyEntryTo(ZipFile src, ZipEntry entry, File tgtFile) throws IOException {
		
		InputStream is = src.getInputStream(entry);
		try {
			FileUtils.writeByteArrayToFile(tgtFile, IOUtils.toByteArray(is));
		} finally {
			IOUtils.closeQuietly(is);
		}
		

	}

	/**
	 * 将数据压缩为zip文件.
	 * @param inputs entry节点地址和对应输入流的映射。
	 * 地址以/分隔各级目录，最后一段为文件名。
	 * @param tgt 输出文件
	 * @throws IOException 输出出现问题。
	 */
	public static void zip(Map<String, InputStream> inputs, File tgt) throws IOException {

		// Root node has an empty name and endsWithLine false, so it adds nothing to child paths
		// and is never written itself; toEntrys starts from its children.
		Directory root = new Directory("", true);

		Iterator<String> keyIterator = inputs.keySet().iterator();
		while (keyIterator.hasNext()) {
			String path = keyIterator.next();
			// path3个分隔符，生成3层文件夹+1个zip条目
			// path2个分隔符，生成2层文件夹+1个zip条目
			String[] names = path.split("/");

			// 将names的头item第一个，作为出口，不断延伸，
			Directory last = root;
			// Every segment but the last becomes a Directory; pushIfNotExists returns the existing
			// node when an earlier path made it, so "test/just/1.png" and "test/just/5.png" share
			// the nodes test/ and test/just/.
			for (int i = 0; i < names.length - 1; i++) {
				String name = names[i];
				Directory dir = new Directory(name);
				dir = (Directory) last.pushIfNotExists(dir);// dir需要继续作为last存在
				last = dir;
			}

			// The last segment is the file name; its stream is read only later, while writing, and
			// is never closed here, so the caller keeps ownership of every stream in inputs.
			FileEntry f = new FileEntry(names[names.length - 1], inputs.get(path));
			FileEntry file = (FileEntry) last.pushIfNotExists(f);

		}

		List<Entry> container = new ArrayList<Entry>();
		// Depth-first flattening adds each directory before its children, so folder entries
		// precede their contents; sibling order follows HashMap iteration, not the order of
		// inputs.
		root.toEntrys(container);
		
		ZipOutputStream out = null;
		try {
			
			out = new ZipOutputStream(new FileOutputStream(tgt));
			for (Entry entry : container) {
				if (entry.endsWithLine) {
					zip(out, (InputStream) null, entry.path());
				} else {
					FileEntry file = (FileEntry) entry;
					zip(out, file.inputStream, entry.path());
				}

			}
			
		} finally {
			// ZipOutputStream的close方法执行了out.finish等操作，还可以直接关闭底层流。
			if(out != null){
				out.close();
			}
		}
	}
	
	private static final class FileEntry extends Entry {

		private InputStream inputStream;

		public FileEntry(String name, InputStream inputStream) {
			super(name);
			this.inputStream = inputStream;
			this.endsWithLine = false;

		}
	}

	private static class Directory extends Entry {

		public Directory(String name) {
			super(name);
			this.endsWithLine = true;
		}

		public Directory(String name, boolean isRoot) {
			super(name);
			// root directory
			if (isRoot) {
				this.endsWithLine = false;
			}
		}

	}

	private static class Entry {
		/**
		 * Parent pointer, set by pushIfNotExists; path() walks it up to the root.
		 */
		protected Entry last;
		/**
		 * True for folders: path() then appends a trailing slash and toEntrys descends into
		 * childs.
		 */
		protected boolean endsWithLine = true;
		protected Map<String, Entry> childs = new HashMap<String, Entry>();
			
		private String name;
		
		protected Entry(String name){
			this.name = name;
		}
		
		/**
		 * Rebuilt on every call from the ancestors' paths, e.g. root "" + "test/" + "just/" +
		 * "1.png" gives "test/just/1.png".
		 */
		public String path(){
			StringBuilder sb = new StringBuilder();
			if(this.last != null){
				sb.append(this.last.path());
			}
			if(this.endsWithLine){
				sb.append(this.name + "/");
			}else{
				sb.append(this.name);
			}
			return sb.toString();
		}
		
		public final void toEntrys(List<Entry> container) {
			for (Entry child : this.childs.values()) {
				container.add(child);
				if (child.endsWithLine) {
					child.toEntrys(container);
				}
			}
		}
		
		@Override
		public int hashCode() {
			return this.path().hashCode();
		}
		
		@Override
		public boolean equals(Object obj) {
			if(obj == this){
				return true;
			}
			if(obj instanceof Entry){
				Entry entry = (Entry) obj;
				if(entry.path().equals(this.path())){
					return true;
				}
			}
			return false;
		}
		
		Entry pushIfNotExists(Entry child){
			// The parent must be set before path() is called below, because the key depends on the
			// ancestors.
			child.last = this;
			if(!this.childs.containsKey(child.path())){
				this.childs.put(child.path(), child);
				return child;
			}else{
				// On an existing path the new node is discarded and the stored one returned, so
				// callers must carry on with the returned node.
				return this.childs.get(child.path());
			}
		}
	}

	/**
	 * 压缩src为tgt
	 * @param src 被压缩的文件
	 * @param tgt 压缩之后的文件
	 * @throws FileNotFoundException src不存在。
	 */
	public static void zip(File src, File tgt) throws IOException{	
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(tgt));
			// A null basePath puts src at the archive root; a folder src becomes its own top-level
			// folder entry.
			zip(out, src, null);
		} finally {
			// ZipOutputStream的close方法执行了out.finish等操作，它还可以直接关闭底层流。
			if(out != null){
				out.close();
			}
		}
	}
	
	/**
	 * 将多个文件公共压缩到同一个文件中.
	 * @param files 文件列表
	 * @param tgt 压缩之后的文件
	 * @throws IOException 文件读写发送异常.
	 */
	public static void zip(List<File> files, File tgt) throws IOException {
		File[] fileList = files.toArray(new File[files.size()]);
		zip(fileList, tgt);
	}
	
	public static void zip(File[] files, File tgt) throws IOException{
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(tgt));
			for(File src : files){
				zip(out, src, null);
			}
		} finally {
			// ZipOutputStream的close方法执行了out.finish等操作，还可以直接关闭底层流。
			if(out != null){
				out.close();
			}
		}
		
	}
	private static void zip(ZipOutputStream out, File src, String basePath) throws IOException {
		//basePath为空时，表示从压缩文件的根目录开始。
		if (basePath == null) {
			basePath = "";
		}
		// 如果路径为目录（文件夹）
		if (src.isDirectory()) {
			// The path grows by the folder name plus a slash, e.g. "docs/" then "docs/img/"; the
			// folder entry is written before its children.
			basePath = basePath + src.getName() + "/";
			//首先制作一个文件夹节点
			File[] fl = src.listFiles();
			ZipEntry dir = new ZipEntry(basePath);
			out.putNextEntry(dir);
			for (int i = 0; i < fl.length; i++) {
				zip(out, fl[i], basePath);
			}
		}
		else {
			// 文件流
			InputStream in = new FileInputStream(src);
			String path = basePath + src.getName();
			try {
				// The file stream is closed here, unlike in the map-based zip, where the caller
				// owns the streams.
				zip(out, in, path);
			}finally{
				in.close();
			}
		}
	}

	private static void zip(ZipOutputStream out, InputStream in, String path) throws IOException {
		// 压缩文件
		ZipEntry entry = new ZipEntry(path);
		// putNextEntry closes the previous entry; when in is null the entry stays empty, which is
		// how folder entries are written.
		out.putNextEntry(entry);

		// 输入输出text
		if(in != null){
			byte[] buffer = new byte[2048];
			int read;
			// Copies in 2048-byte chunks until read yields no bytes; the stream is left open for
			// the caller to close.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		}
	}

	
	
	//unzip======================================================
	/**
	 * 压缩文件解压.
	 * @param src 压缩文件.
	 * @param tgtPath 目标路径.目标路径不存在时将被创建，若无法创建或已存在但不是文件夹，将抛出IOException异常
	 * @throws IOException zipfile解压缩文件时，将抛出IOException
	 */
	public static void unzip(ZipFile src, File tgtPath)
			throws IOException {
		if (src == null) {
			throw new IOException("UNZIP FAILED!SRC IS MISSING!");
		} else if (tgtPath == null) {
			throw new IOException("UNZIP FAILED!TGTPATH IS MISSING!");
		}
		
		// A missing target is created; an existing target that is not a folder is rejected before
		// anything is read.
		if (!tgtPath.exists()) {
			tgtPath.mkdirs();
			if (!tgtPath.exists()) {
				throw new IOException("mkdirs failed!tgtpath:" + tgtPath.getAbsolutePath());
			}
		}else if (!tgtPath.isDirectory()){
			throw new IOException("tgtpath is not a directory!" + tgtPath.getAbsolutePath());
		}
		
		// The finally block closes src in every case, so the caller's ZipFile cannot be used again
		// after this call.
		try {
			// 解压目标不得超出目标路径
			String basePath = tgtPath.getCanonicalPath();
			// The trailing separator keeps a sibling folder such as target2 from passing the
			// startsWith check meant for target.
			String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

			// 先建立好所有文件夹

			List<ZipEntry> dirs = new ArrayList<ZipEntry>();
			List<ZipEntry> files = new ArrayList<ZipEntry>();
			// Entries are split into folders and files so that all folders exist before any file
			// is written.
			Enumeration<? extends ZipEntry> enums = src.entries();
			while (enums.hasMoreElements()) {
				ZipEntry zipEntry = enums.nextElement();
				if (zipEntry.isDirectory()) {
					dirs.add(zipEntry);
				} else {
					files.add(zipEntry);
				}
			}

					
			for(ZipEntry zipEntry : dirs) {
				File tgt = new File(tgtPath.getAbsolutePath() + File.separator + zipEntry.getName());
				String tgtCanonical = tgt.getCanonicalPath();
				// A folder entry may resolve to the target itself, e.g. "./"; any other canonical
				// path must lie under basePrefix, so an entry such as "../x/" is rejected.
				if (!tgtCanonical.equals(basePath) && !tgtCanonical.startsWith(basePrefix)) {
					throw new IOException("entry is outside of the target dir:" + zipEntry.getName());
				}
				if(zipEntry.isDirectory()){
					if(!tgt.exists()){
						tgt.mkdirs();
						if (!tgt.exists()) {
							throw new IOException("mkdirs for entry:" + zipEntry.getName() + " failed!tgtpath:"
									+ tgt.getAbsolutePath());
						}
					}else if (!tgt.isDirectory()) {
						throw new IOException("could not makeup dir for entry:" + tgt.getName() + ",cause dir exists not as a directory!" + tgt.getAbsolutePath());
					}
				}
				
				//it shal never be a file
			}
			
			for (ZipEntry zipEntry : files) {
				File tgt = new File(tgtPath.getAbsolutePath() + File.separator + zipEntry.getName());
				String tgtCanonical = tgt.getCanonicalPath();
				// File entries must lie strictly under the target; the equality allowed for
				// folders does not apply here.
				if (!tgtCanonical.startsWith(basePrefix)) {
					throw new IOException("entry is outside of the target dir:" + zipEntry.getName());
				}
				FileOutputStream fos = null;
				InputStream fis = null;
				try {
					// Parent folders are created here too, because a file entry may have no
					// matching folder entry in the archive.
					tgt.getParentFile().mkdirs();
					fos = new FileOutputStream(tgt);
					fis = src.getInputStream(zipEntry);

					byte[] buffer = new byte[1024];
					int read;
					while ((read = fis.read(buffer)) > 0) {
						fos.write(buffer, 0, read);
					}
					// Forces the written bytes to the storage device before the stream is closed.
					fos.getFD().sync();
				} finally {
					IOUtils.closeQuietly(fos);
					IOUtils.closeQuietly(fis);
				}
			}

		} finally {
			// 无论是否抛出异常，都在finally中关闭src
			src.close();
		}

	}
	
	
	/**
	 * Zips five streams, two of them under test/just/, into one archive through the map-based zip.
	 */
	public static final void main(String[] args) throws IOException {
		Map<String, InputStream> inputs = new HashMap<String, InputStream>();
		FileInputStream inputStream = new FileInputStream("E:/chessmarket/chessstore/P210140G7J.jpg");
		inputs.put("test/just/1.png", inputStream);
		inputStream = new FileInputStream("E:/chessmarket/chessstore/P210140G7J.jpg");
		inputs.put("test/just1/2.png", inputStream);
		inputStream = new FileInputStream("E:/chessmarket/chessstore/P210140G7J.jpg");
		inputs.put("test/just2/4.png", inputStream);
		inputStream = new FileInputStream("E:/chessmarket/chessstore/P210140G7J.jpg");
		inputs.put("test/just/5.png", inputStream);
		inputStream = new FileInputStream("E:/chessmarket/chessstore/P210140G7J.jpg");
		inputs.put("test/just3/1.png", inputStream);
		zip(inputs, new File("D:/test.zip"));
	}
}

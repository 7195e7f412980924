package com.SolraVan.weishoot.model;

/**
 * 自定义范围对象
 * */
public class FormatRangBean extends RangBean {
	private String type;
	
	public String getUploadFormatText() {
		return uploadFormatText;
	}

	public void setUploadFormatText(String uploadFormatText) {
		this.uploadFormatText = uploadFormatText;
	}

	private String uploadFormatText;

	/**
	 * Passes from and to to RangBean unchanged; type and uploadFormatText start null.
	 */
	public FormatRangBean(int from, int to) {
		super(from, to);
	}
	

}

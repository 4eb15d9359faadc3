package com.selveto.nexo.scap.casp.msgdef.device.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.CapturedSignature1;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType23;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InformationQualify1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InputCommand1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SaleCapabilities2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 设备输入的响应
 */
public class DeviceInputResponse2 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Device specific input result.
	 */
	@Mandatory
	@XStreamAlias("InptRslt")
	public InputResult2 inputResult;
	
	/**
	 * Device specific output result.
	 */
	@XStreamAlias("OutptRslt")
	public OutputResult1 outputResult;
	
	/**
	 * Device specific input result.
	 */
	public static class InputResult2 implements Serializable{
		/**
		 * InputResult2 has no no-argument constructor. Neither constructor touches deviceType, so
		 * it keeps its CUIN default unless a caller reassigns it.
		 */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Identification of the type of the device for which InputResult is given. Example:CUINKeypad
		 */
		@Mandatory
		@XStreamAlias("DvcTp")
		public SaleCapabilities2Code deviceType = SaleCapabilities2Code.CUIN;

		/**
		 * Information about the result of an input command in input result qualifier.
		 */
		@Mandatory
		@XStreamAlias("InptRsltData")
		public InputResultData2 inputResultData;
		
		/**
		 * Qualifier of the information.
		 */
		@Mandatory
		@XStreamAlias("InfQlfr")
		public InformationQualify1Code informationQualifier;
		
		
		/**
		 * Builds a new InputResultData2 that holds only the command. Every other result field
		 * stays null until the caller sets it.
		 */
		public InputResult2(InputCommand1Code inputCommand,InformationQualify1Code informationQualifier) {
			this.informationQualifier = informationQualifier;
			this.inputResultData = new InputResultData2(inputCommand);
		}

		/**
		 * Uses the given inputResultData as it is, so its inputCommand must already be set.
		 * Passing null leaves the mandatory InptRsltData empty.
		 */
		public InputResult2(InputResultData2 inputResultData, InformationQualify1Code informationQualifier) {
			this.inputResultData = inputResultData;
			this.informationQualifier = informationQualifier;
		}
		
		/**
		 * Information about the result of an input command in input result qualifier.
		 */
		public static class InputResultData2 implements Serializable{
			private static final long serialVersionUID = 1L;
			
			/**
			 * 确认标识
			 */
			@XStreamAlias("ConfdFlg")
			public Boolean confirmedFlag;
			
			/**
			 * 功能键
			 */
			@XStreamAlias("FctnKey")
			public Long functionKey;
			
			/**
			 * 图像捕获签名
			 */
			@XStreamAlias("ImgCaptrdSgntr")
			public CapturedSignature1 imageCapturedSignature;
			
			/**
			 * 输入消息
			 */
			@XStreamAlias("InptMsg")
	        public String inputMessage;
			
		    /**
		     * 支付密码
		     */
			@XStreamAlias("Pwd")
		    public ContentInformationType23 password;
			
			/**
			 * Type of the input command.
			 */
			@Mandatory
			@XStreamAlias("InptCmd")
			public InputCommand1Code inputCommand;
			
			/**
			 * This is the only constructor. It fixes the mandatory inputCommand at creation, and
			 * the optional fields such as confirmedFlag or password are filled in afterwards.
			 */
			public InputResultData2(InputCommand1Code inputCommand) {
				this.inputCommand = inputCommand;
			}
		}
	}
		
}

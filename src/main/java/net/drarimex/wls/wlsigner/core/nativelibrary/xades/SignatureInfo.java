/*
 * Wraps one native XAdES signature-info object, created in the constructor from an id. It forwards
 * the certificate, signed files, signing time, roles, attributes, commitments, policy, production
 * place and signature value to that object. Results come back as wrappers around native pointers:
 * the padded signed info as bytes, and the canonicalized parts and the signature as strings. Every
 * native result code goes to the local checkError, which turns a nonzero code into a
 * XadesException tagged ERROR_STEP_FORMAT, with a message looked up from the given WLS-COR code.
 * The native object is freed only in finalize.
 */
package net.drarimex.wls.wlsigner.core.nativelibrary.xades;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.drarimex.wls.wlsigner.core.constants.CodeErrorEnum;
import net.drarimex.wls.wlsigner.core.nativelibrary.NativeLibrary;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVector;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.ByteVectorImpl;
import net.drarimex.wls.wlsigner.core.nativelibrary.StdEx.StdExString;
import net.drarimex.wls.wlsigner.core.nativelibrary.crypto.X509Certificate;
import net.drarimex.wls.wlsigner.tools.WlSignerLog;
import net.drarimex.wls.wlsigner.tools.medito.CodeMedito;
import net.drarimex.wls.wlsigner.tools.medito.CodeMeditoController;

/**
 * Classe Signature Info.
 */
public class SignatureInfo {
	/**
	 * Native handle created by the constructor and passed to every call in this class; it has no
	 * setter and is assigned only in the constructor.
	 */
	private Pointer pSignatureInfo;

	/**
	 * Constructeur SignatureInfo.
	 * 
	 * @param id
	 */
	public SignatureInfo(StdExString id) throws XadesException {
		// The native constructor writes the new handle here. It is copied into pSignatureInfo only
		// after checkError returns, so a failed creation throws without assigning it.
		PointerByReference ppSignatureInfo = new PointerByReference();
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_New(id.getPointer(), ppSignatureInfo);
		checkError("WLS-COR-0109", CodeErrorEnum.ERROR_STEP_FORMAT, err);
		pSignatureInfo = ppSignatureInfo.getValue();
	}

	/**
	 * Getter de pointer.
	 * 
	 * @return the pSignatureInfo
	 */
	public Pointer getPointer() {
		return pSignatureInfo;
	}

	/**
	 * Méthode XADES_SignatureInfo_Free.
	 */
	protected void finalize() {
		// No other method in this class releases the native object, so it lives until the garbage
		// collector finalizes this wrapper.
		NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_Free(pSignatureInfo);
	}

	/**
	 * Méthode XADES_SignatureInfo_SetCertificate.
	 * 
	 * @param certificate
	 * @throws XadesException
	 */
	public void setCertificate(X509Certificate certificate)
			throws XadesException {
		// Logs the calling thread's id at DEBUG, so this native call can be matched to a thread in
		// the log.
		WlSignerLog.log(WlSignerLog.WlSignerLogSeverityEnum.DEBUG,
				"XADES_SignatureInfo_SetCertificate : "
						+ Thread.currentThread().getId());
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_SetCertificate(pSignatureInfo,
						certificate.getPointer());
		checkError("WLS-COR-0110", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode XADES_SignatureInfo_GetPaddedSignedInfo.
	 * 
	 * @return
	 * @throws XadesException
	 */
	public ByteVector getPaddedSignedInfo() throws XadesException {
		// The native call writes a pointer to the padded data here; ByteVectorImpl then wraps that
		// pointer.
		PointerByReference pSignedInfo = new PointerByReference();
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_GetPaddedSignedInfo(pSignatureInfo,
						pSignedInfo);
		checkError("WLS-COR-0111", CodeErrorEnum.ERROR_STEP_FORMAT, err);
		return new ByteVectorImpl(pSignedInfo.getValue());
	}

	/**
	 * Méthode XADES_SignatureInfo_SetSignatureValue.
	 * 
	 * @param signature
	 * @throws XadesException
	 */
	public void setSignatureValue(ByteVector signature) throws XadesException {
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_SetSignatureValue(pSignatureInfo,
						signature.getPointer());
		checkError("WLS-COR-0112", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode XADES_SignatureInfo_GetCannonicalizedSignature.
	 * 
	 * @return
	 * @throws XadesException
	 */
	public StdExString getCannonicalizedSignature() throws XadesException {
		// The canonicalized form is read back from the native object and wrapped as a StdExString
		// around the returned pointer.
		PointerByReference pCannonicalizedSignature = new PointerByReference();
		int err = NativeLibrary
				.getInstance()
				.getNativeMethods()
				.XADES_SignatureInfo_GetCannonicalizedSignature(pSignatureInfo,
						pCannonicalizedSignature);
		checkError("WLS-COR-0113", CodeErrorEnum.ERROR_STEP_FORMAT, err);
		return new StdExString(pCannonicalizedSignature.getValue());
	}

	public StdExString getSignature() throws XadesException {
		PointerByReference pSignature = new PointerByReference();
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_GetSignature(pSignatureInfo, pSignature);
		// Shares error code WLS-COR-0113 with getCannonicalizedSignature, so either failure gets
		// the same looked-up message.
		checkError("WLS-COR-0113", CodeErrorEnum.ERROR_STEP_FORMAT, err);
		return new StdExString(pSignature.getValue());
	}

	/**
	 * Méthode XADES_SignatureInfo_GetCannonicalizedSignedInfo.
	 * 
	 * @return
	 * @throws XadesException
	 */
	public StdExString getCannonicalizedSignedInfo() throws XadesException {
		PointerByReference pCannonicalizedSignedInfo = new PointerByReference();
		int err = NativeLibrary
				.getInstance()
				.getNativeMethods()
				.XADES_SignatureInfo_GetCannonicalizedSignedInfo(
						pSignatureInfo, pCannonicalizedSignedInfo);
		checkError("WLS-COR-0114", CodeErrorEnum.ERROR_STEP_FORMAT, err);
		return new StdExString(pCannonicalizedSignedInfo.getValue());
	}

	/**
	 * Méthode XADES_SignatureInfo_AddFile.
	 * 
	 * @param fileName
	 */
	public void addFile(StdExString fileName) throws XadesException {
		// The three addFile overloads call different native functions: name only, name with a
		// precomputed digest, and name with digest and MIME type. The last two share code
		// WLS-COR-0143.
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_AddFile(pSignatureInfo,
						fileName.getPointer());
		checkError("WLS-COR-0115", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode XADES_SignatureInfo_AddFileWithDigest.
	 * 
	 * @param fileName
	 * @param digest
	 * @throws XadesException
	 */
	public void addFile(StdExString fileName, ByteVector digest)
			throws XadesException {
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_AddFileWithDigest(pSignatureInfo,
						fileName.getPointer(), digest.getPointer());
		checkError("WLS-COR-0143", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode XADES_SignatureInfo_AddFileWithDigestAndMimeType.
	 * 
	 * @param fileName
	 * @param digest
	 * @param typeMime
	 * @throws XadesException
	 */
	public void addFile(StdExString fileName, ByteVector digest,
			StdExString typeMime) throws XadesException {
		int err = NativeLibrary
				.getInstance()
				.getNativeMethods()
				.XADES_SignatureInfo_AddFileWithDigestAndMimeType(pSignatureInfo,
						fileName.getPointer(), digest.getPointer(),
						typeMime.getPointer());
		checkError("WLS-COR-0143", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode XADES_SignatureInfo_SetSigningTime.
	 * 
	 * @param date
	 * @throws XadesException
	 */
	public void setSigningTime(Date date) throws XadesException {
		// Calendar.getInstance starts in the default zone. Switching to UTC after setTime keeps
		// the instant and makes every field read below come out in UTC. For example, an instant at
		// 00:30 in a zone two hours ahead of UTC gives HOUR_OF_DAY 22 and the previous day's
		// DAY_OF_MONTH.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Calendar.MONTH is zero-based, so March is sent as 2. The fields go to the native call as
		// read, without adding one.
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_SetSigningTime(pSignatureInfo,
						cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH),
						cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
						cal.get(Calendar.SECOND));
		checkError("WLS-COR-0116", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode XADES_SignatureInfo_AddSignerRole.
	 * 
	 * @param role
	 * @throws XadesException
	 */
	public void addSignerRole(StdExString role) throws XadesException {
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_AddSignerRole(pSignatureInfo,
						role.getPointer());
		checkError("WLS-COR-0125", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode XADES_SignatureInfo_AddAttributeWithDescription.
	 * 
	 * @param name
	 * @param value
	 * @param description
	 * @throws XadesException
	 */
	public void addAttributeWithDescription(StdExString name,
			StdExString value, StdExString description) throws XadesException {
		// All three strings are passed as native pointers. None is checked for null here, so a
		// null argument fails at getPointer with a NullPointerException.
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_AddAttributeWithDescription(pSignatureInfo,
						name.getPointer(), value.getPointer(),
						description.getPointer());
		checkError("WLS-COR-0126", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode XADES_SignatureInfo_AddCommitment.
	 * 
	 * @param name
	 * @param description
	 * @throws XadesException
	 */
	public void addCommitment(StdExString name, StdExString description)
			throws XadesException {
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_AddCommitment(pSignatureInfo,
						name.getPointer(), description.getPointer());
		checkError("WLS-COR-0127", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode XADES_SignatureInfo_AddPolicy
	 * 
	 * @param name
	 * @param value
	 * @param signature
	 * @throws XadesException
	 */
	public void addPolicy(StdExString name, StdExString value,
			ByteVector signature) throws XadesException {
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_AddPolicy(pSignatureInfo,
						name.getPointer(), value.getPointer(),
						signature.getPointer());
		checkError("WLS-COR-0128", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode XADES_SignatureInfo_SetProductionPlace
	 * 
	 * @param value
	 * @throws XadesException
	 */
	public void setProductionPlace(StdExString value) throws XadesException {
		int err = NativeLibrary.getInstance().getNativeMethods()
				.XADES_SignatureInfo_SetProductionPlace(pSignatureInfo,
						value.getPointer());
		checkError("WLS-COR-0129", CodeErrorEnum.ERROR_STEP_FORMAT, err);
	}

	/**
	 * Méthode checkError.
	 * 
	 * @param medito
	 * @param codeErrorEnum
	 * @param error
	 * @throws XadesException
	 */
	protected void checkError(String medito, CodeErrorEnum codeErrorEnum,
			int error) throws XadesException {
		// Zero means success and returns without doing anything. Any other value is logged with
		// the WLS-COR code, and the message that CodeMeditoController holds for that code becomes
		// the exception text. The step enum and the raw error are kept in the XadesException.
		if (error != 0) {
			WlSignerLog.log(medito, error);
			CodeMedito codeMed = CodeMeditoController.getInstance()
					.getCodeMedito(medito);
			throw new XadesException(codeMed.getMessage(), codeErrorEnum, error);
		}
	}

}

/*
 * Sends each client request to one HTTP server as a form-encoded POST and returns the raw response
 * body as a string. Every public method follows the same steps. It appends a fixed action path to
 * the shared url field and copies fields of a model object into name-value pairs whose names carry
 * a prefix such as yonghu., lishi. or erWai. It then encodes the pairs as UTF-8 form data,
 * executes the request on a new client, and reads the body only when the status is 200. The only
 * state shared between calls is url, which is read at the start of each call. Callers must parse
 * the returned text themselves and treat "-1" as no usable answer, which covers both thrown
 * exceptions and any non-200 status.
 */
package com.norrilia.wdj.net;

import com.norrilia.wdj.model.ErWai;
import com.norrilia.wdj.model.Jianyi;
import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.model.Shenqing;
import com.norrilia.wdj.model.Yonghu;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Holds no per-request state; the only field is the base address, so one instance can serve every
 * call as long as url points at the wanted server.
 */
public class HttpConUtils
{
	/**
	 * Base address without a trailing slash, to which every method adds a path beginning with
	 * /yunzhuan/. The field is public and not final, so reassigning it changes the target of all
	 * later calls on this instance.
	 */
	public String url = "http://api.example:8080";

	/**
	 * jsonBase!addYonghu1.action 注册接口
	 * 
	 * @param yonghu
	 *            注册用户
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String zhuce(Yonghu yonghu)
	{
		// Preset to "-1" so that both the catch block and a non-200 status return it unchanged.
		String result = "-1";
		try
		{
			String urlnow = url + "/yunzhuan/jsonBase!addYonghu1.action";
			// A new client is built for each call, so nothing is pooled or reused between
			// requests.
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// A null yonghu makes this first getter throw a NullPointerException inside the try,
			// which the catch turns into the "-1" result before anything is sent.
			list.add(new BasicNameValuePair("yonghu.username", yonghu
					.getUsername()));
			list.add(new BasicNameValuePair("yonghu.password", yonghu
					.getPassword()));
			list.add(new BasicNameValuePair("yonghu.imei", yonghu.getImei()));
			list.add(new BasicNameValuePair("yonghu.name", yonghu.getName()));
			// shangjia is optional: when it is null the pair is left out entirely rather than sent
			// empty, so the form carries five or six pairs.
			if (yonghu.getShangjia() != null)
				list.add(new BasicNameValuePair("yonghu.shangjia", yonghu
						.getShangjia()));
			list.add(new BasicNameValuePair("yonghu.mac", yonghu.getMac()));
			// The UTF-8 charset keeps non-ASCII values such as Chinese names intact in the encoded
			// body. The constructor can also throw UnsupportedEncodingException, which the catch
			// handles like any other failure.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// Any status other than 200, including redirects and 204, leaves result at "-1", and
			// the body is not read.
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				// EntityUtils.toString consumes the whole body stream into one string, using the
				// charset from the response Content-Type when one is given.
				result = EntityUtils.toString(httpEntity);
			}
			// Shutdown comes only after the body has been copied into a string; done the other way
			// round, the connection would close before the stream is consumed.
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			// The failure is only printed, so the caller sees nothing but the "-1" value.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * jsonBase!login.action 登录接口
	 * 
	 * @param yonghu
	 *            登录用户
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String login(Yonghu yonghu)
	{
		String result = "-1";
		try
		{
			String urlnow = url + "/yunzhuan/jsonBase!login.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// Unlike zhuce, this sends no name or shangjia, only username, password and the two
			// device fields.
			list.add(new BasicNameValuePair("yonghu.username", yonghu
					.getUsername()));
			list.add(new BasicNameValuePair("yonghu.password", yonghu
					.getPassword()));
			list.add(new BasicNameValuePair("yonghu.imei", yonghu.getImei()));
			list.add(new BasicNameValuePair("yonghu.mac", yonghu.getMac()));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * jsonBase!addJifen.action 添加积分
	 * 
	 * @param lishi
	 *            积分记录，lishi.md 由 createtime 计算
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String addJifen(Lishi lishi)
	{
		String result = "-1";
		try
		{
			String urlnow = url + "/yunzhuan/jsonBase!addJifen.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// Every pair here is mandatory. Getters that return strings are passed through
			// unchanged, while the others are converted with toString.
			list.add(new BasicNameValuePair("lishi.createtime", lishi
					.getCreatetime()));
			list.add(new BasicNameValuePair("lishi.imei", lishi.getImei()));
			list.add(new BasicNameValuePair("lishi.username", lishi
					.getUsername()));
			// Because jifenbian and leixing go through toString, a null value in either throws
			// inside the try, and the method returns "-1" without sending anything.
			list.add(new BasicNameValuePair("lishi.jifenbian", lishi
					.getJifenbian().toString()));
			list.add(new BasicNameValuePair("lishi.leixing", lishi.getLeixing()
					.toString()));
			// md is computed from the same createtime value sent as lishi.createtime, so both
			// pairs come from one Lishi and its createtime should not change while the list is
			// built.
			list.add(new BasicNameValuePair("lishi.md", MDUtil.MD(lishi
					.getCreatetime())));
			list.add(new BasicNameValuePair("lishi.mac", lishi.getMac()));
			list.add(new BasicNameValuePair("lishi.imsi", lishi.getImsi()));
			list.add(new BasicNameValuePair("lishi.banben", lishi.getBanben()));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * jsonBase!addQiandao.action 签到
	 * 
	 * @param lishi
	 *            签到记录，lishi.md 由 createtime 计算
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String qiandao(Lishi lishi)
	{
		String result = "-1";
		try
		{
			String urlnow = url + "/yunzhuan/jsonBase!addQiandao.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// The fields match addJifen except that no jifenbian is sent, so a Lishi without that
			// value still produces a request here.
			list.add(new BasicNameValuePair("lishi.createtime", lishi
					.getCreatetime()));
			list.add(new BasicNameValuePair("lishi.imei", lishi.getImei()));
			list.add(new BasicNameValuePair("lishi.username", lishi
					.getUsername()));
			// leixing is still converted with toString, so it must be non-null for the request to
			// go out.
			list.add(new BasicNameValuePair("lishi.leixing", lishi.getLeixing()
					.toString()));
			list.add(new BasicNameValuePair("lishi.md", MDUtil.MD(lishi
					.getCreatetime())));
			list.add(new BasicNameValuePair("lishi.mac", lishi.getMac()));
			list.add(new BasicNameValuePair("lishi.imsi", lishi.getImsi()));
			list.add(new BasicNameValuePair("lishi.banben", lishi.getBanben()));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * messageBase!addShenqing.action 提现申请
	 * 
	 * @param shenqing
	 *            提现申请
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String addShenqing(Shenqing shenqing)
	{
		String result = "-1";
		try
		{
			// Uses the messageBase path instead of jsonBase and the shenqing. prefix; no device
			// fields such as imei or mac are sent.
			String urlnow = url + "/yunzhuan/messageBase!addShenqing.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("shenqing.createtime", shenqing
					.getCreatetime()));
			list.add(new BasicNameValuePair("shenqing.username", shenqing
					.getUsername()));
			list.add(new BasicNameValuePair("shenqing.jifenbian", shenqing
					.getJifenbian().toString()));
			list.add(new BasicNameValuePair("shenqing.leixing", shenqing
					.getLeixing().toString()));
			// zhanghao and shuliang also go through toString, so all four converted getters must
			// be non-null or the request is abandoned with "-1".
			list.add(new BasicNameValuePair("shenqing.zhanghao", shenqing
					.getZhanghao().toString()));
			list.add(new BasicNameValuePair("shenqing.shuliang", shenqing
					.getShuliang().toString()));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * jsonBase!queryMe.action 个人中心
	 * 
	 * @param yonghu
	 *            查询的用户
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String queryMe(Yonghu yonghu)
	{
		String result = "-1";
		try
		{
			String urlnow = url + "/yunzhuan/jsonBase!queryMe.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// No password is sent; the user is identified by username together with mac, imsi and
			// banben.
			list.add(new BasicNameValuePair("yonghu.username", yonghu
					.getUsername()));
			list.add(new BasicNameValuePair("yonghu.mac", yonghu.getMac()));
			list.add(new BasicNameValuePair("yonghu.imsi", yonghu.getImsi()));
			// 传递当前app版本
			list.add(new BasicNameValuePair("yonghu.banben", yonghu.getBanben()));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * jsonBase!queryBenZhouJifenPaiHang.action 本周积分排行
	 * 
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String queryBenZhouJifenPaiHang()
	{
		String result = "-1";
		try
		{
			// No entity is set, so the POST goes out with an empty body and the answer depends
			// only on the action path.
			String urlnow = url
					+ "/yunzhuan/jsonBase!queryBenZhouJifenPaiHang.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * jsonBase!queryBenZhouTuijianPaiHang.action 本周推荐排行
	 * 
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String queryBenZhouTuijianPaiHang()
	{
		String result = "-1";
		try
		{
			// Same body-less request as queryBenZhouJifenPaiHang; only the action path differs.
			String urlnow = url
					+ "/yunzhuan/jsonBase!queryBenZhouTuijianPaiHang.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * jsonBase!makeApk.action 生成APK
	 * 
	 * @param yonghu
	 *            用户，必须传递 username
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String makeApk(Yonghu yonghu)
	{
		String result = "-1";
		try
		{
			String urlnow = url + "/yunzhuan/jsonBase!makeApk.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// Only username is read from yonghu, and every other field of the object is ignored.
			list.add(new BasicNameValuePair("yonghu.username", yonghu
					.getUsername()));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * jsonBase!queryUserAPK.action 查询APK
	 * 
	 * @param yonghu
	 *            用户，以 username 查询
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String queryApk(Yonghu yonghu)
	{
		String result = "-1";
		try
		{
			String urlnow = url + "/yunzhuan/jsonBase!queryUserAPK.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// The pair name uses the userapk. prefix rather than yonghu., even though the value is
			// taken from a Yonghu.
			list.add(new BasicNameValuePair("userapk.username", yonghu
					.getUsername()));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * messageBase!addJianyi.action 添加建议
	 * 
	 * @param jianyi
	 *            建议内容、联系方式和用户名
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String addJianyi(Jianyi jianyi)
	{
		String result = "-1";
		try
		{
			String urlnow = url + "/yunzhuan/messageBase!addJianyi.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// The three string fields are passed as they are, with no null check or conversion.
			list.add(new BasicNameValuePair("jianyi.jianyi", jianyi.getJianyi()));
			list.add(new BasicNameValuePair("jianyi.lianxifangshi", jianyi
					.getLianxifangshi()));
			list.add(new BasicNameValuePair("jianyi.username", jianyi
					.getUsername()));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * jsonBase!queryVersion.action 查询apk版本信息，无参数
	 * 
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String queryVersion()
	{
		String result = "-1";
		try
		{
			// Like the two ranking queries, this sends no parameters at all, so an empty POST body
			// is enough.
			String urlnow = url + "/yunzhuan/jsonBase!queryVersion.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * jsonBase!queryLishi.action 查询历史，type 为空时不传递
	 * 
	 * @param lishi
	 *            查询条件，含 username、type、page、rows
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String queryLishi(Lishi lishi)
	{

		String result = "-1";
		try
		{
			String urlnow = url + "/yunzhuan/jsonBase!queryLishi.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// username is always sent first, and the optional type and the paging pairs follow it
			// in that order.
			list.add(new BasicNameValuePair("lishi.username", lishi
					.getUsername()));

			// type is added only when it is non-null. Leaving it null omits the lishi.type pair
			// altogether instead of sending an empty value.
			if (lishi.getType() != null)
			{
				list.add(new BasicNameValuePair("lishi.type", lishi.getType()
						.toString()));
			}

			// page and rows carry no lishi. prefix and are required, because a null value throws
			// on toString and yields "-1". For example, page 2 with rows 10 appends page=2&rows=10
			// after the username and any type pair.
			list.add(new BasicNameValuePair("page", lishi.getPage().toString()));
			list.add(new BasicNameValuePair("rows", lishi.getRows().toString()));

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * jsonBase!first.action 上传设备信息，空字段以 "" 传递
	 * 
	 * @param erWai
	 *            设备信息
	 * @return 服务器返回内容，异常时返回 -1
	 */
	public String first(ErWai erWai)
	{
		String result = "-1";
		try
		{
			String urlnow = url + "/yunzhuan/jsonBase!first.action";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urlnow);
			// 设置参数
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// Each of the ten getters is checked for null and replaced with an empty string, so
			// every pair is always present. A device without a cellid, for instance, still sends
			// erWai.cellid with an empty value.
			list.add(new BasicNameValuePair("erWai.os_version", erWai
					.getOs_version() == null ? "" : erWai.getOs_version()));
			list.add(new BasicNameValuePair("erWai.resolution", erWai
					.getResolution() == null ? "" : erWai.getResolution()));
			list.add(new BasicNameValuePair("erWai.mccmnc", erWai.getMccmnc() == null ? ""
					: erWai.getMccmnc()));
			list.add(new BasicNameValuePair("erWai.cellid", erWai.getCellid() == null ? ""
					: erWai.getCellid()));
			list.add(new BasicNameValuePair("erWai.lac", erWai.getLac() == null ? ""
					: erWai.getLac()));
			list.add(new BasicNameValuePair("erWai.devicename", erWai
					.getDevicename() == null ? "" : erWai.getDevicename()));
			list.add(new BasicNameValuePair("erWai.network", erWai.getNetwork() == null ? ""
					: erWai.getNetwork()));
			list.add(new BasicNameValuePair("erWai.phonetype", erWai
					.getPhonetype() == null ? "" : erWai.getPhonetype()));
			list.add(new BasicNameValuePair("erWai.imei", erWai.getImei() == null ? ""
					: erWai.getImei()));
			// username gets the same null-to-empty treatment as the device fields, so this call
			// can be made before any user is known.
			list.add(new BasicNameValuePair("erWai.username", erWai
					.getUsername() == null ? "" : erWai.getUsername()));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			httpPost.setEntity(entity);
			// 发送post请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// The result is the response body when the status is 200, and "-1" after any exception or
		// other status.
		return result;
	}
}

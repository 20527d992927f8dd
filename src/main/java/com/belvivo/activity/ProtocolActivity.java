/*
 * Shows the app's user agreement as formatted text under a custom action bar with a return button.
 * onCreate drives a fixed sequence: it inflates the layout, tints the status bar, styles the
 * action bar, looks up the text view, then fills it from one inline HTML string. The protocolText
 * field is the only state shared between methods, so bindViews must run before showProtocolText.
 * Each of these steps looks up views by id, so the layout must already be set.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

public class ProtocolActivity extends ManagedActivity {
	/**
	 * Package-private and null until bindViews assigns it; showProtocolText dereferences it
	 * without a check, so it throws NullPointerException if called before the lookup.
	 */
	TextView protocolText;
	/**
	 * Resolves the agreement's text view from the inflated layout. findViewById returns null when
	 * the id is absent, which would surface later as a NullPointerException in showProtocolText
	 * rather than here.
	 */
	private void bindViews(){
		
		protocolText=(TextView) findViewById(R.id.protocol_textView);
	}
	/**
	 * Renders the agreement once per creation. setText replaces whatever the view held, so calling
	 * this again simply redraws the same content.
	 */
	private void showProtocolText(){
		// Html.fromHtml renders only a subset of HTML, so class attributes and most inline CSS may
		// have no visible effect. The &nbsp; runs are what indent paragraphs and list items,
		// because ordinary whitespace such as the tabs collapses. The whole agreement lives in
		// this literal, so any wording change is a code change.
		protocolText.setText(Html.fromHtml("<p class=\"NewStyle16\" style=\"text-align:center;\">"
				+ "\t<strong><span style=\"font-size:18px;\">用户协议</span></strong></p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;在此特别提醒您（用户）在注册成为用户之前，请认真阅读本《用户协议》（以下简称“协议”），确"
				+ "保您充分理解本协议中各条款。请您审慎阅读并选择接受或不&nbsp;接受本协议。除非您接受本协议所有条款，否则您无权注"
				+ "册、登录或使用本协议所涉服务。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议&nbsp;各项条款的"
				+ "约束。本协议约定一点社区与用户之间关于“一点社区”软件服务（以下简称“服务”）的权利义务。“用户”是指注册、登"
				+ "录、使用本服务的个人。本协议&nbsp;可由一点社区随时更新，更新后的协议条款一旦公布即代替原来的协议条款，恕不再"
				+ "另行通知，用户可在本APP中查阅最新版协议条款。在修改协议条款后，如果用&nbsp;户不接受修改后的条款，请立即停止使用"
				+ "一点社区提供的服务，用户继续使用一点社区提供的服务将被视为接受修改后的协议。&nbsp;</p>"
				+ "<p class=\"NewStyle16\" style=\"text-align:left;\">\t<span style=\"font-size:14px;\"><strong>&nbsp;</strong></span><span style=\"font-size:14px;\"><strong>"
				+ "一、账号注册</strong></span> </p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;1、用户在使用本服务前需要注册一个“一点"
				+ "社区”账号。“一点社区”账号应当使用手机号码绑定注册，请用户使用尚未与“一点社区”账号绑定的手机号&nbsp;码，以及"
				+ "未被一点社区根据本协议封禁的手机号码注册“一点社区”账号。一点社区可以根据用户需求或产品需要对账号注册和绑定的方"
				+ "式进行变更，而无须事先通知用&nbsp;户。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;2、“一点社区”系基于社区的APP产品，用户注册时应当授权一点社区公开及使用其个人信息方可成"
				+ "功注册“一点社区”账号。故用户完成注册即表明用户同意一点社区提取、公开及使用用户的信息。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;3、鉴于“一点社区”账号的绑定注册方式，您同意一点社区在注册时"
				+ "将允许您的手机号码及手机设备识别码等信息用于注册。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;4、在用户注册及使用本服务时，一点社区需要搜集能识别用户身份的个人信息以便一点社"
				+ "区可以在必要时联系用户，或为用户提供更好的使用体验。一点社区搜集的信息包括但不限于用户的姓名、地址；一点社区同意对这些信息的使"
				+ "用将受限于第三条用户个人隐私信息保护的约束。&nbsp;</p>"
				+ "<p class=\"NewStyle16\" style=\"text-align:left;\">\t<span style=\"font-size:14px;\"><strong>二、用户个人隐私信息保护</strong></span> </p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;1、如果一点社区发现或收到他人举报或投诉用户违反本协议约定的，一点社区有权不经通知随时对相关内容，包括但不限于用户资料、发贴记录进行审查、删"
				+ "除，并视情节轻重对违规账号处&nbsp;以包括但不限于警告、账号封禁&nbsp;、设备封禁&nbsp;、功能封禁&nbsp;的处罚，且通知用户处理结果。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;2、因违反用户协议被封禁的用户，"
				+ "可以自行与一点社区联系。其中，被实施功能封禁的用户会在封禁期届满后自动恢复被封禁功能。被封禁用户可提交申诉，一点社区将对申诉进行审查，并自行合理判断决定是否变更处罚措施。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;3、用户理解并同意，一点社区有权依合理判断对违反有关法律法规或本协议规定的行为进行处罚，对违法违规的任何用户采取适当的法律行动，并依据法律法规保存有关信息向有关部门报告&nbsp;"
				+ "等，用户应承担由此而产生的一切法律责任。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;4、用户理解并同意，因用户违反本协议约定，导致或产生的任何第三方主张的任何索赔、要求或损失，包括合理的律师费，用户应当赔偿一点社区与合作公司、关联公司，并使之免受损害。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t<span style=\"font-size:14px;\"><strong>三、用户发布内容规范</strong></span> </p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;1、本条所述内容是指用户使用一点社区的过程中所制作、上载、复制、发布、传播的任何内容，包括但不限于账号头像、名称、用户说"
				+ "明等注册信息及认证资料，或文字、语音、图片、视频、图文等发送、回复或自动回复消息和相关链接页面，以及其他使用账号或本服务所产生的内容。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;2、用户不得利用“一点社区”账号或本服"
				+ "务制作、上载、复制、发布、传播如下法律、法规和政策禁止的内容：&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(1)&nbsp;反对宪法所确定的基本原则的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(2)&nbsp;危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(3)&nbsp;损害国家荣誉和利益的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(4)&nbsp;煽动民族仇恨、民族歧视，破坏民族团结的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(5)&nbsp;破坏国家宗教政策，宣扬邪教和封建迷信的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<span>(</span>6)&nbsp;散布谣言，扰乱社会秩序，破坏社会稳定的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(7)&nbsp;散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(8)&nbsp;侮辱或者诽谤他人，侵害他人合法权益的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(9)&nbsp;含有法律、行政法规禁止的其他内容的信息。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;3、用户不得利用“一点社区”账号或本服务制作、上载、复制、发布、传播如下干扰“一点社区”正常运营，以及侵犯其他用户或第三方合法权益"
				+ "的内容：&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(1)&nbsp;含有任何性或性暗示的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(2)&nbsp;含有辱骂、恐吓、威胁内容的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(3)&nbsp;含有骚扰、垃圾广告、恶意信息、诱骗信息的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(4)&nbsp;涉及他人隐私、个人信息或资料的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(5)&nbsp;侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(6)&nbsp;含有其他干扰本服务正常运营和侵犯其他用户或第三方合法权益内容的信息。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t<span style=\"font-size:14px;\"><strong>四、使用规则</strong></span> </p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;1、用户在本服务中或通过本服务所传送、发布的任何内容并不反映或代表，也"
				+ "不得被视为反映或代表一点社区的观点、立场或政策，一点社区对此不承担任何责任。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;2、用户不得利用“一点社区”账号或本服务进行如下行为：&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(1)&nbsp;提交、发布虚假信息，或盗用他人头像或资料，冒充、利用他人名义的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(2)&nbsp;强制、诱导其他用户关注、点击链接页面或分享信息的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(3)&nbsp;虚构事实、隐瞒真相以误导、欺骗他人的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(4)&nbsp;利用技术手段批量建立虚假账号的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(5)&nbsp;利用“一点社区”账号或本服务从事任何违法犯罪活动的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(6)&nbsp;制作、发布与以上行为相关的方法、"
				+ "工具，或对此类方法、工具进行运营或传播，无论这些行为是否为商业目的；&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(7)&nbsp;其他违反法律法规规定、侵犯其他用户合法权益、干扰“一点"
				+ "社区”正常运营或一点社区未明示授权的行为。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;3、用户须对利用“一点社区”账号或本服务传送信息的真实性、合法性、无害性、准确性、有效性等全权负责，与用户所传播的信息相关的"
				+ "任何法律责任由用户自行承担，与一点社区无关。&nbsp;如因此给一点社区或第三方造成损害的，用户应当依法予以赔偿。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;4、一点社区提供的服务中可能包括广告，用户同意在使用过程中显"
				+ "示一点社区和第三方供应商、合作伙伴提供的广告。除法律法规明确规定外，用户应自行对依该广告信息进行的交易负责，&nbsp;对用户因依该广告信息进行的交易或前述广告商提供的内容而遭受的损失或损害，一点社"
				+ "区不承担任何责任。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t<span style=\"font-size:14px;\"><strong>五、其他</strong></span> </p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;1、一点社区郑重提醒用户注意本协议中免除一点社"
				+ "区责任和限制用户权利的条款，请用户仔细阅读，自主考虑风险。未成年人应在法定监护人的陪同下阅读本协议。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;2、本协议的效力、解释及纠纷的解决，适用于中"
				+ "华人民共和国法律。若用户和一点社区之间发生任何纠纷或争议，首先应友好协商解决，协商不成的，用户同意将纠纷或争议提交一点社区住所地有管辖权的人民法院管辖。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t&nbsp;&nbsp;&nbsp;&nbsp;3、本协"
				+ "议的任何条款无论因何种原因无效或不具可执行性，其余条款仍有效，对双方具有约束力。&nbsp;</p>"
				+ "<p class=\"NewStyle16\">\t4、本协议最终解释权归示例企业所有。</p>"));
	}
	/**
	 * The suppression only silences lint's API-level warning for calls in this method; it adds no
	 * runtime version check, so a call unavailable on an older device would still fail there.
	 */
	@SuppressLint("NewApi")
	private void initActionBar(){
		// Assumes the activity layout includes a view with this id; the cast and the
		// setBackgroundColor call both fail if it is missing or of another type.
		RelativeLayout mActionbar=(RelativeLayout) findViewById(R.id.actionbar);
        mActionbar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
		//初始化标题
        TextView titleText=(TextView) findViewById(R.id.action2_textView_title);
        // The title is a literal rather than a string resource, matching the heading inside the
        // HTML, so both must be edited together if the name changes.
        titleText.setText("用户协议");
        titleText.setTextColor(getResources().getColor(R.color.yujingtext));
        //初始化返回按钮
        ImageButton closeBtn=(ImageButton)findViewById(R.id.action2_imageButtonReturn);
        // The return arrow is set in code, so it overrides any drawable the layout declares for
        // this button.
        closeBtn.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
        // The listener receives this activity, so whatever it does on click can act on this
        // screen; the button has no other click handling here.
        closeBtn.setOnClickListener(new ProtocolCloseListener(this));
        // Colors the thin divider view beneath the action bar; like the other lookups, it relies
        // on the id being present in the layout.
        ImageView line=(ImageView) findViewById(R.id.actionbar2_ImageViewLine);
        line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the superclass call in onCreate; skipping it makes the framework throw
		// when onCreate returns.
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below, because until the layout is inflated all
		// those lookups return null.
		setContentView(R.layout.activity_protocol);
		// The tinter instance is not stored anywhere, so anything it does has to happen while it
		// is being constructed with this activity.
		new StatusBarTinter(this);
		// The action bar setup has no dependency on protocolText, so it can safely run before
		// bindViews.
		initActionBar();
		// bindViews must precede showProtocolText, because the latter writes into the field that
		// this call fills; swapping these two lines causes a NullPointerException at startup.
		bindViews();
		showProtocolText();
	}

}

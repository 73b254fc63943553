/*
 * View side of the contacts screen: showPlatforms takes the forwarding-platform status and
 * showContacts the member list, on top of BaseView's feedback methods.
 */
package contract;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;

import java.util.List;

/**
 * 通讯录：代收平台的开关和平台列表，以及一类好友
 */
public interface ContactView extends BaseView {
    void showPlatforms(ForwardPlatformStatusData data);

    void showContacts(List<ContactMemberData> contacts);
}

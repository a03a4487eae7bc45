/*
 * Hosts the team page by placing one MainTeamFragment into the layout's container and linking it
 * to the toolbar. The toolbar's right button triggers the fragment's invite action. In turn, the
 * fragment reports through InviteStateListener whether that button's icon should be shown.
 */
package com.pelroto.mall.view.team

import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.R
import com.pelroto.mall.databinding.ActivityTeamBinding
import com.pelroto.mall.view.main.MainTeamFragment

class TeamActivity :BaseActivity(), MainTeamFragment.InviteStateListener{
    /**
     * The first access inflates the layout and sets it as the content view, so initView's use of
     * binding attaches the layout.
     */
    private val binding:ActivityTeamBinding by lazy{
        ActivityTeamBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private val fragment:MainTeamFragment by lazy{
        MainTeamFragment()
    }


    override fun initView() {
        addFragment(binding.container.id,fragment,"team")
        // Tapping the right toolbar button hands off to the fragment's invite().
        binding.mainToolbar.setBarRightClickListener {
            fragment.invite()
        }
    }

    fun showRightImg(){
    }

    /**
     * Called by the fragment. A resource id of 0 clears the right icon, hiding the invite button.
     */
    override fun onShow(isShow: Boolean) {
        if(isShow){
            binding.mainToolbar.setRightResource(R.drawable.ic_team_invite1)
        }else{
            binding.mainToolbar.setRightResource(0)
        }
    }
}
